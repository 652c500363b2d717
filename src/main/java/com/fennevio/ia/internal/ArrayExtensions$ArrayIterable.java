package com.fennevio.ia.internal;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.ArrayIteratorKt;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Adapts an Object array to Iterable.
 */
public final class ArrayExtensions$ArrayIterable implements Iterable, KMappedMarker {
    private Object[] array;

    public ArrayExtensions$ArrayIterable(Object[] objArr) {
        this.array = objArr;
    }

    @Override
    public final Iterator iterator() {
        Object[] objArr = this.array;
        // The null check runs here, so a null array fails on iteration rather than on
        // construction.
        Intrinsics.checkNotNullParameter(objArr, "");
        return ArrayIteratorKt.iterator(objArr);
    }
}
