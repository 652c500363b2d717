/*
 * Jackson type serializer that writes the type id as an external property under a name fixed at
 * construction. The inclusion style is always external property, and a copy is bound per bean
 * property.
 */
package com.fennevio.ia.internal;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.jsontype.impl.TypeSerializerBase;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.jsontype.TypeIdResolver;

public final class ExternalPropertyTypeInfo extends TypeSerializerBase {
    private String name;

    public ExternalPropertyTypeInfo(TypeIdResolver idMapper, BeanProperty property, String name) {
        super(idMapper, property);
        this.name = name;
    }

    @Override
    public final String getPropertyName() {
        return this.name;
    }

    @Override
    public final JsonTypeInfo.As getTypeInclusion() {
        return JsonTypeInfo.As.EXTERNAL_PROPERTY;
    }

    @Override
    public final TypeSerializer forProperty(BeanProperty property) {
        // The same property returns this instance; any other gets a new serializer sharing the
        // resolver and property name, so per-property copies keep the configured name.
        return this._property == property ? this : new ExternalPropertyTypeInfo(this._idResolver, property, this.name);
    }
}
