/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package com.fennevio.ia.internal;

public interface Selectable {
}
