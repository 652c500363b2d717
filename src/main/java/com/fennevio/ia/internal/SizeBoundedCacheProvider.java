package com.fennevio.ia.internal;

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
    public final LookupCache<ValueType, TypeHandler<Object>> create() {
        final int i = this.maxSize;
        // The initial size is the smaller of 64 and a quarter of the maximum. With 2000 that is
        // min(64, 500) = 64, bounded at 2000.
        return new BoundedLookupCache<ValueType, TypeHandler<Object>>(Math.min(64, i >> 2), i);
    }
}
