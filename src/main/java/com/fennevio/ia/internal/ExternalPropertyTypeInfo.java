package com.fennevio.ia.internal;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

public final class ExternalPropertyTypeInfo extends TypeWriterBase {
    private String name;

    public ExternalPropertyTypeInfo(TypeIdMapper idMapper, PropertyRef property, String name) {
        super(idMapper, property);
        this.name = name;
    }

    @Override
    public final String propertyName() {
        return this.name;
    }

    @Override
    public final JsonTypeInfo.As inclusion() {
        return JsonTypeInfo.As.EXTERNAL_PROPERTY;
    }

    @Override
    public final TypeWriter forProperty(PropertyRef property) {
        // The same property instance (by identity) reuses this writer; any other gets a copy
        // keeping the mapper and name.
        return this.property == property ? this : new ExternalPropertyTypeInfo(this.idMapper, property, this.name);
    }
}
