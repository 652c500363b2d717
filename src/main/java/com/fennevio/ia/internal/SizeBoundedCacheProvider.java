package com.fennevio.ia.internal;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.util.LRUMap;
import com.fasterxml.jackson.databind.util.LookupCache;

public final class SizeBoundedCacheProvider implements CacheProvider
{
    private static final SizeBoundedCacheProvider INSTANCE = new SizeBoundedCacheProvider();
    private int maxSize;

    private SizeBoundedCacheProvider() {
        this.maxSize = 2000;
    }

    public static CacheProvider getInstance() {
        return SizeBoundedCacheProvider.INSTANCE;
    }

    @Override
    public final LookupCache<JavaType, JsonDeserializer<Object>> create() {
        final int i = this.maxSize;
        // The initial size is the smaller of 64 and a quarter of the maximum. With 2000 that is
        // min(64, 500) = 64, bounded at 2000.
        return new LRUMap<JavaType, JsonDeserializer<Object>>(Math.min(64, i >> 2), i);
    }
}
