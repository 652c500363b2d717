/*
 * Lazy holding a value known at construction: isInitialized is always true, getValue returns the
 * constructor argument, and toString prints it with String.valueOf.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;
import kotlin.Lazy;

public final class Dependency<T> implements Lazy<T>, Serializable
{
    private final T value;
    
    public Dependency(final T value) {
        this.value = value;
    }
    
    @Override
    public final T getValue() {
        return this.value;
    }
    
    @Override
    public final String toString() {
        return String.valueOf(this.getValue());
    }
    
    @Override
    public final boolean isInitialized() {
        return true;
    }
}
