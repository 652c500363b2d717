package com.fennevio.ia.internal;

/**
 * Returns the same value on every get, including null.
 */
public final class ConstantSource<T> implements Sources.Source<T> {
    private final T value;

    static {
        new ConstantSource<>(null);
    }

    public ConstantSource(T value) {
        this.value = value;
    }

    @Override
    public final T get() {
        return value;
    }
}
