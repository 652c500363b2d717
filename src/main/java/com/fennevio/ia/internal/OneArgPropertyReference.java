/*
 * Single-argument property reference whose invoke reads the value for a receiver, with the getter
 * taken from a lazily resolved reflected form.
 */
package com.fennevio.ia.internal;

public abstract class OneArgPropertyReference extends PropertyReferenceBase implements OneArgProperty {
    public OneArgPropertyReference() {
    }

    public OneArgPropertyReference(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, 0);
    }

    @Override
    protected final ReflectedCallable resolveReflected() {
        return ReflectionSupport.property(this);
    }

    @Override
    public Object invoke(Object obj) {
        return getValue(obj);
    }

    @Override
    public final PropertyAccessors.OneArgGetter getter() {
        // The reflected form is cast to OneArgProperty, so whatever ReflectionSupport.property
        // returns must implement it.
        return ((OneArgProperty) reflected()).getter();
    }
}
