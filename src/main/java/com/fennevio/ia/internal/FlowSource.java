/*
 * Marker subtype of Flow that adds no members of its own.
 */
package com.fennevio.ia.internal;

public interface FlowSource<T> extends Flow<T> {
}
