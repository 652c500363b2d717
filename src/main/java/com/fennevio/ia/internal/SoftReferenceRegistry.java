package com.fennevio.ia.internal;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SoftReferenceRegistry {
    // Lazily created shared instance.
    static final class Holder {
        /**
         * Class initialization ensures a single instance even when the first access is concurrent.
         */
        static final SoftReferenceRegistry INSTANCE = new SoftReferenceRegistry();
    }

    /**
     * The map is used as a set, and the Boolean value carries no meaning.
     */
    final Map<SoftReference<CachedResource>, Boolean> liveCache = new ConcurrentHashMap();
    final ReferenceQueue<CachedResource> referenceQueue = new ReferenceQueue<>();

    SoftReferenceRegistry() {
    }
}
