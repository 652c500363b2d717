package com.fennevio.ia.internal;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Type id writer that includes the type id as a property with a configured name.
 */
public class StackedDrawable extends ArrayTypeIdWriter {
    /**
     * Name of the property that carries the type id, passed on unchanged to every copy.
     */
    protected final String value;

    public StackedDrawable(TypeIdProvider idgen,
                           PropertyRef idMetadata,
                           String idPropertyName) {
        super(idgen, idMetadata);
        value = idPropertyName;
    }

    public StackedDrawable withLayout(final PropertyRef property) {
        // Reuses this writer only when the property is the identical reference already bound;
        // otherwise builds a copy with the same provider and name.
        return (boundProperty == property) ? this :
                new StackedDrawable(idProvider, property, value);
    }

    @Override
    public TypeIdWriter forProperty(PropertyRef property) {
        return withLayout(property);
    }

    @Override
    public ArrayTypeIdWriter copyForProperty(final PropertyRef property) {
        return withLayout(property);
    }

    @Override
    public final String getPropertyName() { return value; }

    @Override
    public JsonTypeInfo.As getInclusion() { return JsonTypeInfo.As.PROPERTY; }
}
