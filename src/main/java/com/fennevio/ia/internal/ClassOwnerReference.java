package com.fennevio.ia.internal;

public final class ClassOwnerReference implements ClassContainer {

    private final Class<?> ownerClass;

    /**
     * The name must be non-null but is not kept; equality and hash use only the class.
     */
    public ClassOwnerReference(Class<?> cls, String name) {
        Checks.checkNotNull(cls, "");
        Checks.checkNotNull(name, "");
        this.ownerClass = cls;
    }

    @Override
    public final Class<?> containerClass() {
        return this.ownerClass;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ClassOwnerReference) && Checks.areEqual((Object) this.ownerClass, (Object) ((ClassOwnerReference) obj).ownerClass);
    }

    @Override
    public final int hashCode() {
        return this.ownerClass.hashCode();
    }

    @Override
    public final String toString() {
        return this.ownerClass + " (Kotlin reflection is not available)";
    }
}
