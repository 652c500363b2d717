/*
 * Lazy value stored once under a lock and read without locking after that. getValue checks the
 * volatile field first, then checks again inside the monitor, so a caller that waited finds the
 * stored value instead of running the initializer again. toString and isInitialized never trigger
 * initialization.
 */
package com.fennevio.ia.internal;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.UNINITIALIZED_VALUE;

public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {
    private volatile Object value;
    private final Object lock;
    private Function0<? extends T> initializer;

    public SynchronizedLazy(Function0 initializer) {
        this(initializer, null);
    }

    // The given lock is ignored; the instance itself serves as the monitor.
    private SynchronizedLazy(Function0<? extends T> initializer, Object ignoredLock) {
        Intrinsics.checkNotNullParameter(initializer, "");
        this.initializer = initializer;
        this.value = UNINITIALIZED_VALUE.INSTANCE;
        this.lock = this;
    }

    @Override
    public final T getValue() {
        Object current = this.value;
        if (current != UNINITIALIZED_VALUE.INSTANCE) {
            return (T) current;
        }
        Object result;
        synchronized (this.lock) {
            result = this.value;
            // If the initializer throws, value stays uninitialized and the initializer is kept, so
            // a later call tries again.
            if (result == UNINITIALIZED_VALUE.INSTANCE) {
                Function0<? extends T> init = this.initializer;
                Intrinsics.checkNotNull(init);
                result = init.invoke();
                this.value = result;
                // Clearing the initializer releases whatever it captured once the value is stored.
                this.initializer = null;
            }
        }
        return (T) result;
    }

    @Override
    public final boolean isInitialized() {
        return this.value != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public final String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    /**
     * Serializes as an Dependency, which forces initialization first.
     */
    private Object writeReplace() {
        return new Dependency(getValue());
    }
}
