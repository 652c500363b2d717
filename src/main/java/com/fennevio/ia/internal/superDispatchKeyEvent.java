/*
 * Holds two helpers with no shared state. As a BiConsumer it inserts each key and value it is
 * given into a ChainedHashTable's bucket array. The static shouldIgnore and the nested Checker
 * decide whether a name is excluded, using an ignore set and an optional include set by the same
 * rule.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.function.BiConsumer;

public final class superDispatchKeyEvent implements BiConsumer {
    private ChainedHashTable table;
    private ChainedHashTable.Entry[] buckets;

    @Override
    public final void accept(Object obj, Object obj2) {
        ChainedHashTable read = this.table;
        ChainedHashTable.Entry[] entries = this.buckets;
        // The bucket is the key's hash masked by the table's mask, e.g. hash 37 with mask 15 gives
        // bucket 5. The new entry goes at the head and chains the previous occupant behind it, so
        // an existing key is not replaced.
        int index = ((setInterpolator) obj).hashCode() & read.mask;
        entries[index] = new ChainedHashTable.Entry(entries[index], (setInterpolator) obj, (RawRes) obj2);
    }

    public superDispatchKeyEvent() {
    }

    public superDispatchKeyEvent(ChainedHashTable read, ChainedHashTable.Entry[] entries) {
        this.table = read;
        this.buckets = entries;
    }

    /**
     * The first collection is the ignore set and the second the include set. When both are null
     * nothing is ignored; otherwise a value is ignored if it is in the ignore set or, when an
     * include set is given, not in it.
     */
    public static boolean shouldIgnore(Object obj, Collection<String> collection, Collection<String> collection2) {
        boolean z = true;
        if (collection == null && collection2 == null) {
            return false;
        }
        if (collection2 == null) {
            return collection.contains(obj);
        }
        if (collection == null) {
            return !collection2.contains(obj);
        }
        if (!collection2.contains(obj) || collection.contains(obj)) {
            return z;
        }
        z = false;
        return z;
    }

    public static final class Checker implements Serializable {
        private final Set<String> RemoteActionCompatParcelizer;
        private final Set<String> write;

        private Checker(Set<String> set, Set<String> set2) {
            // A null ignore set becomes empty so shouldIgnore needs no null check for it; a null
            // include set is kept and means everything is included.
            this.RemoteActionCompatParcelizer = set == null ? Collections.emptySet() : set;
            this.write = set2;
        }

        public static Checker construct(Set<String> set, Set<String> set2) {
            return new Checker(set, set2);
        }

        public final boolean shouldIgnore(Object obj) {
            Set<String> set = this.write;
            return set != null && !set.contains(obj) || this.RemoteActionCompatParcelizer.contains(obj);
        }
    }
}
