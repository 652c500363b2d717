/*
 * Wraps a Class and caches its name and the name's hash. Equality is identity of the wrapped
 * class, ordering is by name, and toString returns the name. The no-argument constructor leaves
 * every field empty, so compareTo needs instances built from a class.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;

public final class supportRequestWindowFeature implements Comparable, Serializable {
    private Class<?> RemoteActionCompatParcelizer;
    private String read;
    private int write;

    public supportRequestWindowFeature() {
        this.RemoteActionCompatParcelizer = null;
        this.read = null;
        this.write = 0;
    }

    @Override
    public final int compareTo(Object obj) {
        supportRequestWindowFeature other = (supportRequestWindowFeature) obj;
        // Orders by class name, e.g. java.lang.Integer sorts before java.lang.String.
        return this.read.compareTo(other.read);
    }

    public supportRequestWindowFeature(Class<?> cls) {
        this.RemoteActionCompatParcelizer = cls;
        this.read = cls.getName();
        // The hash is the cached name's hash, so instances wrapping the same class hash alike; the
        // no-argument form hashes to 0.
        this.write = this.read.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        if (((supportRequestWindowFeature) obj).RemoteActionCompatParcelizer != this.RemoteActionCompatParcelizer) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return this.write;
    }

    @Override
    public final String toString() {
        return this.read;
    }
}
