/*
 * Base list that routes size and index removal to the abstract count and removeAt methods, which
 * subclasses supply.
 */
package com.fennevio.ia.internal;

import java.util.AbstractList;
import java.util.List;
import kotlin.jvm.internal.markers.KMutableList;

public abstract class FixedList<E> extends AbstractList<E> implements List<E>, KMutableList {
    public abstract E removeAt(int i);

    public abstract int count();

    /**
     * Final, so subclasses cannot make size differ from count().
     */
    public final int size() {
        return count();
    }

    @Override
    public final E remove(int i) {
        return removeAt(i);
    }
}
