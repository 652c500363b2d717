/*
 * Property that is also an Initializer, with a direct get and an Accessor that is both a
 * PropertyAccessor and an Initializer.
 */
package com.fennevio.ia.internal;

public interface ValueProperty<V> extends Property<V>, Initializer<V> {
    V get();

    Accessor<V> getAccessor();

    public interface Accessor<V> extends PropertyAccessor<V>, Initializer<V> {
    }
}
