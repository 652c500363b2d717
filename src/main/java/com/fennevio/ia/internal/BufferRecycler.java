package com.fennevio.ia.internal;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Simple helper class used for storing per-call reusable
 * allocated buffers.
 */
public final class BufferRecycler implements BufferPool.PoolAware {
    /**
     * Minimum sizes of the {@code byte[]} buffers, by buffer index.
     */
    private static final int[] BYTE_SIZES = {
            8000,
            8000,
            2000,
            2000
    };

    /**
     * Minimum sizes of the {@code char[]} buffers, by buffer index.
     */
    private static final int[] CHAR_SIZES = {
            4000,
            4000,
            200,
            200
    };
    /**
     * Array of available, reusable {@code byte[]} buffers.
     */
    private AtomicReferenceArray<byte[]> byteBuffers =
            new AtomicReferenceArray<>(BYTE_SIZES.length);
    /**
     * Array of available, reusable {@code char[]} buffers.
     */
    private AtomicReferenceArray<char[]> charBuffers =
            new AtomicReferenceArray<>(CHAR_SIZES.length);

    public BufferRecycler() {

    }

    /**
     * Returns a {@code byte[]} buffer instance with requested size;
     * either by allocating a new one, or recycling an existing one.
     *
     * @param bufferIndex Type of buffer
     */
    public byte[] getBytes(int bufferIndex) {
        // bufferIndex must be 0 to 3, or the table lookup throws.
        final int minSize = BYTE_SIZES[bufferIndex];
        // getAndSet removes the cached buffer, so two callers never receive the same array until
        // it is released.
        byte[] buffer = byteBuffers.getAndSet(bufferIndex, null);
        // A cached buffer shorter than the minimum is dropped and replaced by a new allocation.
        return (buffer == null || buffer.length < minSize)
                ? new byte[minSize > 0 ? minSize : 0] : buffer;
    }

    /**
     * Only a larger buffer replaces the one held. A smaller or equal one is discarded.
     */
    public final void releaseBytes(int bufferIndex, byte[] buffer) {
        byte[] old = byteBuffers.get(bufferIndex);
        if (old == null || buffer.length > old.length) {
            byteBuffers.set(bufferIndex, buffer);
        }
    }

    /**
     * Similar to {@link #getBytes}, but used for {@code char} buffers.
     *
     * @param bufferIndex Identifier of buffer type
     * @param minSize Minimum size needed
     * @return Allocated {@code char} buffer
     */
    public final char[] getChars(int bufferIndex, int minSize) {
        // The caller's request is raised to the table minimum: index 2 with minSize 50 gives 200.
        // The array returned may be longer than requested.
        minSize = Math.max(minSize, CHAR_SIZES[bufferIndex]);
        char[] buffer = charBuffers.getAndSet(bufferIndex, null);
        return (buffer == null || buffer.length < minSize)
                ? new char[minSize] : buffer;
    }

    /**
     * Returns a {@code char} buffer for reuse, keeping it if it is larger than the one held.
     */
    public final void releaseChars(int bufferIndex, char[] buffer) {
        char[] old = charBuffers.get(bufferIndex);
        if (old == null || buffer.length > old.length) {
            charBuffers.set(bufferIndex, buffer);
        }
    }

    /**
     * Links this recycler to the pool it belongs to; a recycler can be linked only once.
     *
     * @param pool pool to which this recycler belongs
     */
    @Override
    public final BufferPool.PoolAware linkToPool(BufferPool pool) {
        // A recycler links to one pool only. A second call throws, and a null pool throws
        // NullPointerException.
        if (this.pool != null) {
            throw new IllegalStateException("BufferRecycler already linked to pool: "+pool);
        }
        this.pool = Objects.requireNonNull(pool);
        return this;
    }
    public BufferPool<BufferRecycler> pool;

    /**
     * Supplies {@link BufferRecycler} instances.
     */
    public interface Provider {
        BufferRecycler create();
    }
}
