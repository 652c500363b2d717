package com.fennevio.ia.internal;

/**
 * A pool of reusable objects such as {@link BufferRecycler}; each pooled object is linked to the
 * pool it came from.
 */
public interface BufferPool<P extends BufferPool.PoolAware> {
    interface PoolAware {
        PoolAware linkToPool(BufferPool pool);
    }
}
