package com.fennevio.ia.internal;

import kotlin.jvm.internal.Intrinsics;

public final class IndexedValue<T> {
    public final int index;
    public final T value;

    @Override
    public final String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ')';
    }

    /**
     * Uses 31 * index + value hash, with a null value counting as 0. Index 2 with a null value
     * gives 62.
     */
    @Override
    public final int hashCode() {
        final int hashCode = Integer.hashCode(this.index);
        final T value = this.value;
        int hashCode2;
        if (value == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = value.hashCode();
        }
        return hashCode * 31 + hashCode2;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IndexedValue)) {
            return false;
        }
        final IndexedValue indexedValue = (IndexedValue)o;
        // Values are compared null-aware, so two nulls at the same index are equal.
        return this.index == indexedValue.index && Intrinsics.areEqual(this.value, indexedValue.value);
    }

    public IndexedValue(final int index, final T value) {
        this.index = index;
        this.value = value;
    }
}
