/*
 * Supplies a value of type T on each call to get.
 */
package com.fennevio.ia.internal;

public interface VerticalChainReference<T> {
    T get();
}
