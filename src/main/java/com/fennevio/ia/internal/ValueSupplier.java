/*
 * Declares one no-argument method that returns a value of type T.
 */
package com.fennevio.ia.internal;

public interface ValueSupplier<T> {
   T get();
}
