package com.fennevio.ia.internal;

import java.io.Serializable;

public final class SynchronizedLazy<T> implements LazyValue<T>, Serializable {
    /**
     * Volatile so the unlocked read in getValue sees a fully set value.
     */
    private volatile Object value;
    private final Object lock;
    private Initializer<? extends T> initializer;

    public SynchronizedLazy(Initializer initializer) {
        this(initializer, null);
    }

    // The given lock is ignored; the instance itself serves as the monitor.
    private SynchronizedLazy(Initializer<? extends T> initializer, Object ignoredLock) {
        NullChecks.checkParameterNotNull(initializer, "");
        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
        this.lock = this;
    }

    @Override
    public final T getValue() {
        // Double-checked: the initializer runs at most once on success. If it throws, value stays
        // uninitialized and a later call retries.
        Object current = this.value;
        if (current != UninitializedValue.INSTANCE) {
            return (T) current;
        }
        Object result;
        synchronized (this.lock) {
            result = this.value;
            if (result == UninitializedValue.INSTANCE) {
                Initializer<? extends T> init = this.initializer;
                NullChecks.checkNotNull(init);
                result = init.invoke();
                this.value = result;
                // Dropped after success so the initializer can be collected.
                this.initializer = null;
            }
        }
        return (T) result;
    }

    @Override
    public final boolean isInitialized() {
        return this.value != UninitializedValue.INSTANCE;
    }

    @Override
    public final String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    /**
     * Serializes as an InitializedValue, which forces initialization first.
     */
    private Object writeReplace() {
        return new InitializedValue(getValue());
    }
}
