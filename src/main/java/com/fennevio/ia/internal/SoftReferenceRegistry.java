/*
 * Holds Jackson BufferRecycler objects through soft references in a concurrent map, along with a
 * reference queue, and provides one instance that is created on the first access to Holder.
 */
package com.fennevio.ia.internal;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import com.fasterxml.jackson.core.util.BufferRecycler;

final class SoftReferenceRegistry {
    // Lazily created shared instance.
    static final class Holder {
        static final SoftReferenceRegistry INSTANCE = new SoftReferenceRegistry();
    }

    /**
     * The Boolean values carry no meaning; the map serves as a concurrent set of references.
     */
    final Map<SoftReference<BufferRecycler>, Boolean> liveCache = new ConcurrentHashMap();
    final ReferenceQueue<BufferRecycler> referenceQueue = new ReferenceQueue<>();

    SoftReferenceRegistry() {
    }
}
