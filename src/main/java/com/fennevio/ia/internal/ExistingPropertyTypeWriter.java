package com.fennevio.ia.internal;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

public final class ExistingPropertyTypeWriter extends BaseTypeWriter {
    /**
     * Stateless singleton; forProperty returns it for any property.
     */
    private static final ExistingPropertyTypeWriter INSTANCE = new ExistingPropertyTypeWriter();

    protected ExistingPropertyTypeWriter() {
        super((IdResolver) null, (PropertyInfo) null);
    }

    public static ExistingPropertyTypeWriter instance() {
        return INSTANCE;
    }

    @Override
    public final TypeWriter forProperty(PropertyInfo property) {
        return this;
    }

    @Override
    public final JsonTypeInfo.As getInclusion() {
        return JsonTypeInfo.As.EXISTING_PROPERTY;
    }

    @Override
    public final TypeIdInfo writePrefix(JsonOutput output, TypeIdInfo typeId) {
        // Scalar values get no prefix, and the null result makes writeSuffix write nothing.
        if (!typeId.valueShape.structStart) {
            return null;
        }
        // The id already lives in an existing property, so only the object or array start is
        // written and no wrapper is recorded.
        if (output.canWriteTypeId()) {
            typeId.wrapperWritten = false;
            if (typeId.valueShape == TokenKind.START_OBJECT) {
                output.writeStartObject(typeId.forValue);
            } else if (typeId.valueShape == TokenKind.START_ARRAY) {
                output.writeStartArray(typeId.forValue);
            }
            return typeId;
        }
        // Without native type-id support, the output's own prefix handling is used.
        return output.writeTypePrefix(typeId);
    }

    @Override
    public final TypeIdInfo writeSuffix(JsonOutput output, TypeIdInfo typeId) {
        return typeId == null ? null : output.writeTypeSuffix(typeId);
    }
}
