package com.fennevio.ia.internal;

/**
 * The resolved type arguments of a TypeDescriptor, in declaration order.
 */
public final class TypeArguments {
    public final TypeDescriptor[] types;

    public TypeArguments(TypeDescriptor[] types) {
        this.types = types;
    }

    public TypeDescriptor getType(int index) {
        return types[index];
    }
}
