package com.fennevio.ia.internal;

import java.util.concurrent.ConcurrentHashMap;

/** ResourceLookup's shared instance: one TestingAccess and one RawResource per class, made on first lookup. */
final class DefaultResourceLookup extends ResourceLookup {
    private final ConcurrentHashMap<Class<?>, TestingAccess<?>> testingAccess = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Class<?>, RawResource<?>> rawResources = new ConcurrentHashMap<>();

    @Override
    public TestingAccess<?> getOpenForTesting(Class<?> cls) {
        return testingAccess.computeIfAbsent(cls, TestingAccess::new);
    }

    @Override
    public RawResource<?> getRawResource(Class<?> cls) {
        return rawResources.computeIfAbsent(cls, RawResource::new);
    }
}
