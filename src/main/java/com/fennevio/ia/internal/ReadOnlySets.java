/*
 * Normalizes a set by its size. An empty set becomes the shared EmptySet instance and a
 * one-element set becomes a Collections.singleton of that element. Larger sets are returned as
 * passed.
 */
package com.fennevio.ia.internal;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.Set;
import kotlin.collections.EmptySet;

public class ReadOnlySets {
    // Replaces empty and single-element sets with shared or singleton instances.
    public static final <T> Set<T> copyOf(Set<? extends T> set) {
        Intrinsics.checkNotNullParameter(set, "");
        int size = set.size();
        if (size != 0) {
            if (size == 1) {
                set = Collections.singleton(set.iterator().next());
                Intrinsics.checkNotNullExpressionValue(set, "");
            }
        } else {
            set = (Set) EmptySet.INSTANCE;
        }
        return (Set<T>) set;
    }
}
