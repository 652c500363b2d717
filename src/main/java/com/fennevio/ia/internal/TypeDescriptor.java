package com.fennevio.ia.internal;

/**
 * A resolved type: its raw class and the resolved arguments of its type parameters.
 */
public class TypeDescriptor {
    private final Class<?> rawClass;
    private final TypeArguments typeArguments;

    public TypeDescriptor(Class<?> rawClass, TypeArguments typeArguments) {
        this.rawClass = rawClass;
        this.typeArguments = typeArguments;
    }

    public Class<?> getRawClass() {
        return rawClass;
    }

    public TypeArguments getTypeArguments() {
        return typeArguments;
    }

    public boolean matches(Class<?> type) {
        return rawClass == type;
    }
}
