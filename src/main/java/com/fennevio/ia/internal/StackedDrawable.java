/*
 * Jackson type serializer that stores a configured type-id property name and reports PROPERTY
 * inclusion, while all writing is inherited from AsArrayTypeSerializer. Binding to a property
 * through forProperty or copyForProperty always goes through withLayout.
 */
package com.fennevio.ia.internal;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.jsontype.impl.AsArrayTypeSerializer;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.jsontype.TypeIdResolver;

/**
 * Type id writer that includes the type id as a property with a configured name.
 */
public class StackedDrawable extends AsArrayTypeSerializer {
    protected final String value;

    public StackedDrawable(TypeIdResolver idgen,
                           BeanProperty idMetadata,
                           String idPropertyName) {
        super(idgen, idMetadata);
        value = idPropertyName;
    }

    /**
     * Returns this instance when given the very same BeanProperty reference; otherwise it builds a
     * copy that keeps the id resolver and property name and binds the new property.
     */
    public StackedDrawable withLayout(final BeanProperty property) {
        return (_property == property) ? this :
                new StackedDrawable(_idResolver, property, value);
    }

    @Override
    public AsArrayTypeSerializer forProperty(BeanProperty property) {
        return withLayout(property);
    }

    public AsArrayTypeSerializer copyForProperty(final BeanProperty property) {
        return withLayout(property);
    }

    @Override
    public final String getPropertyName() { return value; }

    @Override
    public JsonTypeInfo.As getTypeInclusion() { return JsonTypeInfo.As.PROPERTY; }
}
