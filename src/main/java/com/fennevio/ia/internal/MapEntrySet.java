/*
 * Base for a mutable set of map entries. The Object-typed contains and remove return false for
 * anything that is not a Map.Entry, and pass real entries on to containsEntry and removeEntry.
 */
package com.fennevio.ia.internal;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import kotlin.collections.AbstractMutableSet;

public abstract class MapEntrySet<E extends Map.Entry<? extends K, ? extends V>, K, V> extends AbstractMutableSet<E> {

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        // Rejects a null entry before the subclass check runs.
        Intrinsics.checkNotNullParameter(entry, "");
        return containsEntry(entry);
    }

    // Membership test for an object already known to be a Map.Entry.
    public abstract boolean containsEntry(Map.Entry<? extends K, ? extends V> entry);

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        return removeEntry((Map.Entry) obj);
    }

    /**
     * Defaults to the parent set's removal; subclasses can override it to remove from their own
     * storage.
     */
    public boolean removeEntry(Map.Entry<?, ?> entry) {
        return super.remove(entry);
    }

}
