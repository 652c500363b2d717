package com.fennevio.ia.internal;

import java.util.Iterator;

/**
 * Adapts an Object array to Iterable.
 */
public final class ArrayExtensions$ArrayIterable implements Iterable, MappedMarker {
    private Object[] array;

    public ArrayExtensions$ArrayIterable(Object[] objArr) {
        this.array = objArr;
    }

    @Override
    public final Iterator iterator() {
        Object[] objArr = this.array;
        // The null check runs here, so a null array fails on iteration rather than on
        // construction.
        NullChecks.checkNotNullParameter(objArr, "");
        return new ObjectArrayIterator(objArr);
    }
}
