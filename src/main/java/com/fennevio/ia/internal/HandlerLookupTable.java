package com.fennevio.ia.internal;

import com.fasterxml.jackson.databind.JavaType;

import java.util.Map;

public final class HandlerLookupTable {
    public final int mask;
    public final Entry[] table;

    // Flagged class keys are stored one slot past the class name's hash.
    public final ValueHandler<Object> getForClassUnflagged(Class<?> c) {
        // Matches only entries that have flag set and hold this exact Class object.
        Entry linkedWriteCacheValue = this.table[(c.getName().hashCode() + 1) & this.mask];
        if (linkedWriteCacheValue == null) {
            return null;
        }
        if (linkedWriteCacheValue.keyType == c && linkedWriteCacheValue.flag) {
            return linkedWriteCacheValue.value;
        }
        do {
            linkedWriteCacheValue = linkedWriteCacheValue.next;
            if (linkedWriteCacheValue == null) {
                return null;
            }
        } while (linkedWriteCacheValue.keyType != c || !linkedWriteCacheValue.flag);
        return linkedWriteCacheValue.value;
    }

    // Marker keys are stored one slot before the marker's hash.
    public final ValueHandler<Object> getForMarker(JavaType asyncLocalRef) {
        Entry linkedWriteCacheValue = this.table[(asyncLocalRef.hashCode() - 1) & this.mask];
        if (linkedWriteCacheValue == null) {
            return null;
        }
        // Marker entries are the ones with flag cleared, and they are matched with
        // JavaType.equals, not by identity.
        if (!linkedWriteCacheValue.flag && asyncLocalRef.equals(linkedWriteCacheValue.markerKey)) {
            return linkedWriteCacheValue.value;
        }
        do {
            linkedWriteCacheValue = linkedWriteCacheValue.next;
            if (linkedWriteCacheValue == null) {
                return null;
            }
        } while (linkedWriteCacheValue.flag || !asyncLocalRef.equals(linkedWriteCacheValue.markerKey));
        return linkedWriteCacheValue.value;
    }

    public final ValueHandler<Object> getForClass(Class<?> c) {
        Entry linkedWriteCacheValue = this.table[c.getName().hashCode() & this.mask];
        if (linkedWriteCacheValue == null) {
            return null;
        }
        if (linkedWriteCacheValue.keyType == c && !linkedWriteCacheValue.flag) {
            return linkedWriteCacheValue.value;
        }
        do {
            linkedWriteCacheValue = linkedWriteCacheValue.next;
            if (linkedWriteCacheValue == null) {
                return null;
            }
        } while (linkedWriteCacheValue.keyType != c || linkedWriteCacheValue.flag);
        return linkedWriteCacheValue.value;
    }

    public HandlerLookupTable(Map<HandlerKey, ValueHandler<Object>> ints) {
        int size = ints.size();
        // Power-of-two table size, at least 8, with headroom over the entry count.
        int i = size + (size <= 64 ? size : size >> 2);
        int i2 = 8;
        while (i2 < i) {
            i2 += i2;
        }
        // The size is a power of two, so masking works as a modulus.
        this.mask = i2 - 1;
        Entry[] linkedWriteCacheValues = new Entry[i2];
        // The collector fills the local array before it is stored in the field.
        ints.forEach(new EntryCollector(this, linkedWriteCacheValues));
        this.table = linkedWriteCacheValues;
    }

    /**
     * One bucket node; next is the rest of the chain, and flag with keyType or markerKey records
     * which kind of key it holds.
     */
    public static final class Entry {
        public final Entry next;
        public JavaType markerKey;
        public final ValueHandler<Object> value;
        Class<?> keyType;
        public boolean flag;

        public Entry(Entry next, HandlerKey reportSuccess, ValueHandler<Object> handler) {
            this.next = next;
            this.value = handler;
            this.flag = reportSuccess.flag;
            this.keyType = reportSuccess.keyType;
            this.markerKey = reportSuccess.markerKey;
        }
    }
}
