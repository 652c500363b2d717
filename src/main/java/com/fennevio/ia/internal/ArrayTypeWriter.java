package com.fennevio.ia.internal;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Places type ids in a wrapper array around the value.
 */
public class ArrayTypeWriter extends BaseTypeWriter {
    @Override
    public TypeWriter forProperty(PropertyInfo property) {
        return withProperty(property);
    }

    public ArrayTypeWriter(IdResolver idResolver, PropertyInfo property) {
        super(idResolver, property);
    }

    public ArrayTypeWriter withProperty(PropertyInfo property) {
        // Reuses this instance when given the identical property object.
        return this.property == property ? this : new ArrayTypeWriter(this.idResolver, property);
    }

    @Override
    public JsonTypeInfo.As getInclusion() {
        return JsonTypeInfo.As.WRAPPER_ARRAY;
    }
}
