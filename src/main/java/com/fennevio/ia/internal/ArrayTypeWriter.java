package com.fennevio.ia.internal;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.jsontype.impl.TypeSerializerBase;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.jsontype.TypeIdResolver;

/**
 * Places type ids in a wrapper array around the value.
 */
public class ArrayTypeWriter extends TypeSerializerBase {
    @Override
    public TypeSerializer forProperty(BeanProperty property) {
        return withProperty(property);
    }

    public ArrayTypeWriter(TypeIdResolver idResolver, BeanProperty property) {
        super(idResolver, property);
    }

    public ArrayTypeWriter withProperty(BeanProperty property) {
        // Reuses this instance when given the identical property object.
        return this._property == property ? this : new ArrayTypeWriter(this._idResolver, property);
    }

    @Override
    public JsonTypeInfo.As getTypeInclusion() {
        return JsonTypeInfo.As.WRAPPER_ARRAY;
    }
}
