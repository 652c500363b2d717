/*
 * Value object whose instances all equal one another, with a hash taken from the class, so any
 * instance can stand in for INSTANCE.
 */
package com.fennevio.ia.internal;

public final class ClassIdentity extends ValueObject {
    public static final ClassIdentity INSTANCE = new ClassIdentity();

    @Override
    public final int hashCode() {
        return ClassIdentity.class.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ClassIdentity;
    }

    @Deprecated
    public ClassIdentity() {
    }
}
