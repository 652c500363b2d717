package com.fennevio.ia.internal;

/** Supplies a value (CachingProvider caches the one its delegate gives). */
public interface InstanceProvider<T> {
    T get();
}
