/*
 * Exposes a single binding whose type parameter is left open.
 */
package com.fennevio.ia.internal;

public interface BindingSource {
    Binding<?> getBinding();
}
