/*
 * Callback interface that takes an isBlocked item and an int.
 */
package com.fennevio.ia.internal;

public interface postponeEnterTransition {
    void accept(isBlocked<?> item, int i);
}
