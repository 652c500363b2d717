/*
 * A map that layers a lazily created HashMap overlay over a base map it never writes to. get
 * checks the overlay first and falls back to the base, while put writes only to the overlay and
 * uses a sentinel so that storing null can hide a key that exists in the base. The first put on an
 * instance without an overlay returns a new instance sharing the base and leaves the receiver,
 * including the shared EMPTY, unchanged. Later puts change that overlay in place and return the
 * same instance.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class VisibleForTesting {
    public abstract Object get(Object key);

    public abstract VisibleForTesting put(Object key, Object value);

    public static VisibleForTesting empty() {
        return MapImpl.empty();
    }

    public static final class MapImpl
    extends VisibleForTesting
    implements Serializable {
        private static VisibleForTesting.MapImpl EMPTY = new MapImpl((Map<?, ?>)Collections.emptyMap());
        // Stands for an explicit null that hides a value in the base map.
        private static Object NULL_VALUE = new Object();
        private Map<?, ?> base;
        /**
         * Transient, so a deserialized instance has no overlay and sees only the base.
         */
        private transient Map<Object, Object> overlay;

        private MapImpl(Map<?, ?> map) {
            this.base = map;
            this.overlay = null;
        }

        private MapImpl(Map<?, ?> map, Map<Object, Object> map2) {
            this.base = map;
            this.overlay = map2;
        }

        public static VisibleForTesting empty() {
            return EMPTY;
        }

        @Override
        public final Object get(Object key) {
            Object result;
            Object stored;
            Map<Object, Object> map = this.overlay;
            // A null from the overlay means the key is absent there, so lookup falls through to
            // the base.
            if (map != null && (stored = map.get(key)) != null) {
                result = stored;
                if (stored == NULL_VALUE) {
                    result = null;
                }
                return result;
            }
            result = this.base.get(key);
            return result;
        }

        @Override
        public final VisibleForTesting put(Object key, Object value) {
            // A null for a key the base lacks has nothing to hide, so any overlay entry is simply
            // removed.
            if (value == null) {
                if (!this.base.containsKey(key)) {
                    Map<Object, Object> map = this.overlay;
                    if (map != null && map.containsKey(key)) {
                        this.overlay.remove(key);
                    }
                    return this;
                }
                value = NULL_VALUE;
            }
            Map<Object, Object> map = this.overlay;
            if (map == null) {
                Map<Object, Object> created = new HashMap<>();
                created.put(key, value == null ? NULL_VALUE : value);
                return new MapImpl(this.base, created);
            }
            map.put(key, value);
            return this;
        }
    }
}
