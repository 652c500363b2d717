/*
 * Abstract set base where the final size() returns the subclass's count(), marked for Kotlin as a
 * mutable set.
 */
package com.fennevio.ia.internal;

import java.util.AbstractSet;
import java.util.Set;
import kotlin.jvm.internal.markers.KMutableSet;

public abstract class BaseMutableSet<E> extends AbstractSet<E> implements Set<E>, KMutableSet {
    public abstract int count();

    @Override // java.util.Collection
    public final int size() {
        return count();
    }
}
