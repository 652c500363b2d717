package com.fennevio.ia.internal;

import com.fasterxml.jackson.databind.JavaType;

/**
 * The key of a {@link HandlerLookupTable} entry: a class, flagged or not, or a full type. Its hash
 * picks the slot the table looks in: the class name's hash (plus one when flagged) or the type's
 * hash less one.
 */
public final class HandlerKey {
    final boolean flag;
    final Class<?> keyType;
    final JavaType markerKey;

    public HandlerKey(Class<?> keyType, boolean flag) {
        this.keyType = keyType;
        this.flag = flag;
        this.markerKey = null;
    }

    public HandlerKey(JavaType markerKey) {
        this.keyType = null;
        this.flag = false;
        this.markerKey = markerKey;
    }

    @Override
    public int hashCode() {
        if (this.markerKey != null) {
            return this.markerKey.hashCode() - 1;
        }
        return this.flag ? this.keyType.getName().hashCode() + 1 : this.keyType.getName().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HandlerKey)) {
            return false;
        }
        HandlerKey other = (HandlerKey) o;
        return this.flag == other.flag && this.keyType == other.keyType
                && (this.markerKey == null ? other.markerKey == null : this.markerKey.equals(other.markerKey));
    }
}
