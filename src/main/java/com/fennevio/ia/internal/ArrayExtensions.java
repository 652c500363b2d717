/*
 * Static helpers for arrays, built on Kotlin runtime classes: bounds-checked lookup,
 * single-element extraction, copying into a collection or list, and an Iterable view over an
 * object array. Each helper first passes its array through Intrinsics.checkNotNullParameter, so a
 * null array fails before any element is read.
 */
package com.fennevio.ia.internal;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.ArrayIteratorKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ArrayExtensions {
    /**
     * Returns null instead of throwing when the index is out of range: for a length-3 array,
     * indexes -1 and 3 both give null. A null element inside the range also gives null, so callers
     * cannot tell the two cases apart.
     */
    public static final <T> T getOrNull(T[] array, int index) {
        Intrinsics.checkNotNullParameter(array, "");
        return index >= 0 && index < array.length ? array[index] : null;
    }

    /**
     * Only a length-1 array returns a value: length 0 throws NoSuchElementException, and length 2
     * or more throws IllegalArgumentException.
     */
    public static final char single(char[] array) {
        Intrinsics.checkNotNullParameter(array, "");
        int length = array.length;
        if (length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        if (length != 1) {
            throw new IllegalArgumentException("Array has more than one element.");
        }
        return array[0];
    }

    /**
     * Adds the elements in array order and keeps duplicates if the destination allows them. It
     * returns the same destination object so the call can be chained.
     */
    public static final <T, C extends Collection<? super T>> C toCollection(T[] array, C destination) {
        Intrinsics.checkNotNullParameter(array, "");
        Intrinsics.checkNotNullParameter(destination, "");
        for (T element : array) {
            destination.add(element);
        }
        return destination;
    }

    public static final <T> List<T> toList(T[] array) {
        Intrinsics.checkNotNullParameter(array, "");
        int length = array.length;
        List list;
        // Empty arrays map to the shared empty list, single elements to a singleton list
        if (length != 0) {
            if (length != 1) {
                Intrinsics.checkNotNullParameter(array, "");
                Intrinsics.checkNotNullParameter(array, "");
                // Arrays.asList is a fixed-size view backed by the array, and copying it into an
                // ArrayList detaches the result from later writes to the array. Only this
                // two-or-more branch yields a mutable list.
                Collection collection = (Collection) Arrays.asList(array);
                list = (List) new ArrayList<>(collection);
            } else {
                list = Collections.singletonList(array[0]);
                Intrinsics.checkNotNullExpressionValue(list, "");
            }
        } else {
            list = (List) EmptyList.INSTANCE;
        }
        return list;
    }

    /**
     * Wraps the array without copying it, and each iterator() call starts a fresh pass. A null
     * array is not rejected at construction but fails when iterator() is called.
     */
    public static final class ArrayIterable implements Iterable, KMappedMarker {
        private Object[] array;

        public ArrayIterable(Object[] objArr) {
            this.array = objArr;
        }

        @Override
        public final Iterator iterator() {
            Object[] objArr = this.array;
            Intrinsics.checkNotNullParameter(objArr, "");
            return ArrayIteratorKt.iterator(objArr);
        }
    }
}
