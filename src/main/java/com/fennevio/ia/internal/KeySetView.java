/*
 * Presents the keys of a BuilderMap as a Set view: size, lookup, removal, clearing and iteration
 * all go straight to the map, so changes show in both. Adding always throws
 * UnsupportedOperationException. Bulk removal and retention throw when the map is read-only and
 * otherwise fall back to the base set logic.
 */
package com.fennevio.ia.internal;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class KeySetView<E> extends BaseMutableSet<E> implements Set<E> {
    private final BuilderMap<E, ?> map;

    public KeySetView(BuilderMap<E, ?> builderMap) {
        NullChecks.checkNotNull(builderMap, "");
        this.map = builderMap;
    }

    @Override
    public final int getSize() {
        return this.map.size();
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection<? extends E> collection) {
        // The argument is checked before the unconditional throw.
        NullChecks.checkNotNull(collection, "");
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean remove(Object obj) {
        // Passes the object to removeKey with an unchecked cast to E and returns its result as the
        // set's changed flag.
        return this.map.removeKey((E) obj);
    }

    @Override
    public final Iterator<E> iterator() {
        return new BuilderMap.KeyIterator(this.map);
    }

    @Override
    public final boolean removeAll(Collection<? extends Object> collection) {
        NullChecks.checkNotNull(collection, "");
        // Checked up front so the call fails on a read-only map even when the collection is empty
        // and nothing would be removed.
        if (this.map.isReadOnly) {
            throw new UnsupportedOperationException();
        }
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection<? extends Object> collection) {
        NullChecks.checkNotNull(collection, "");
        if (this.map.isReadOnly) {
            throw new UnsupportedOperationException();
        }
        return super.retainAll(collection);
    }
}
