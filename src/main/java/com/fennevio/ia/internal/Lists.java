package com.fennevio.ia.internal;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.collections.EmptyList;

/**
 * List factory helpers.
 *
 */
public class Lists {


    /**
     * Returns a list backed by the specified elements, or the shared empty
     * list if there are none.
     */
    public static final <T> List<T> of(T... elements) {
       Intrinsics.checkNotNullParameter(elements, "");
       List list;
       if (elements.length > 0) {
           Intrinsics.checkNotNullParameter(elements, "");
           // The list writes through to the caller's array and has a fixed size, so add and remove
           // throw.
           list = Arrays.asList(elements);
           Intrinsics.checkNotNullExpressionValue(list, "");
       } else {
           list = (List) EmptyList.INSTANCE;
       }
       return list;
    }

    /**
     * Returns the shared empty list for an empty list, a singleton list for a
     * one-element list and the list itself otherwise.
     */
    public static final <T> List<T> copyOf(List<? extends T> list) {
       Intrinsics.checkNotNullParameter(list, "");
       int size = list.size();
       if (size != 0) {
           if (size == 1) {
               // A one-element list is copied into an immutable singleton; two or more elements
               // return the given list itself, so later changes show through.
               list = Collections.singletonList(list.get(0));
               Intrinsics.checkNotNullExpressionValue(list, "");
           }
       } else {
           list = (List) EmptyList.INSTANCE;
       }
       return (List<T>) list;
    }
}
