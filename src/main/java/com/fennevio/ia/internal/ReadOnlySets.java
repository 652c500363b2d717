package com.fennevio.ia.internal;

import java.util.Collections;
import java.util.Set;

public class ReadOnlySets extends SetsSupport {
    // Replaces empty and single-element sets with shared or singleton instances.
    public static final <T> Set<T> copyOf(Set<? extends T> set) {
        NullChecks.checkParameter(set, "");
        int size = set.size();
        if (size != 0) {
            if (size == 1) {
                // A single element is rewrapped as an immutable singleton.
                set = Collections.singleton(set.iterator().next());
                NullChecks.checkValue(set, "");
            }
        } else {
            set = (Set) EmptySetSingleton.instance;
        }
        // Sets of two or more elements come back as the caller's own instance, not a copy.
        return (Set<T>) set;
    }
}
