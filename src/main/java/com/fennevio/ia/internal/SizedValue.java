/*
 * Narrows Valued by redeclaring isEmpty and size as abstract methods.
 */
package com.fennevio.ia.internal;

public interface SizedValue extends Valued {
    @Override
    boolean isEmpty();

    @Override
    int size();
}
