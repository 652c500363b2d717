/*
 * Wraps a Java Class as a Kotlin declaration container for use where full Kotlin reflection is
 * absent: members cannot be listed, and identity rests solely on the wrapped class.
 */
package com.fennevio.ia.internal;

import java.util.Collection;
import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KCallable;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;

public final class ClassOwnerReference implements ClassBasedDeclarationContainer {

    private final Class<?> ownerClass;

    public ClassOwnerReference(Class<?> cls, String name) {
        Intrinsics.checkNotNull(cls, "");
        // The name is only null-checked and not kept, so equals and hashCode compare just the
        // class; two references with different names to one class are equal.
        Intrinsics.checkNotNull(name, "");
        this.ownerClass = cls;
    }

    @Override
    public final Class<?> getJClass() {
        return this.ownerClass;
    }

    @Override
    public final Collection<KCallable<?>> getMembers() {
        throw new KotlinReflectionNotSupportedError();
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ClassOwnerReference) && Intrinsics.areEqual((Object) this.ownerClass, (Object) ((ClassOwnerReference) obj).ownerClass);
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
