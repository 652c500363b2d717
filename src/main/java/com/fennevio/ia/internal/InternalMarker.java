/*
 * Empty marker interface that declares no methods, so implementing it adds no behavior.
 */
package com.fennevio.ia.internal;

public interface InternalMarker {
}
