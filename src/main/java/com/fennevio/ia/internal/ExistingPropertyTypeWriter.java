package com.fennevio.ia.internal;

import java.io.IOException;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.jsontype.impl.TypeSerializerBase;
import com.fasterxml.jackson.databind.jsontype.TypeIdResolver;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.type.WritableTypeId;

public final class ExistingPropertyTypeWriter extends TypeSerializerBase {
    /**
     * Stateless singleton; forProperty returns it for any property.
     */
    private static final ExistingPropertyTypeWriter INSTANCE = new ExistingPropertyTypeWriter();

    protected ExistingPropertyTypeWriter() {
        super((TypeIdResolver) null, (BeanProperty) null);
    }

    public static ExistingPropertyTypeWriter instance() {
        return INSTANCE;
    }

    @Override
    public final TypeSerializer forProperty(BeanProperty property) {
        return this;
    }

    @Override
    public final JsonTypeInfo.As getTypeInclusion() {
        return JsonTypeInfo.As.EXISTING_PROPERTY;
    }

    @Override
    public final WritableTypeId writeTypePrefix(JsonGenerator output, WritableTypeId typeId) throws IOException {
        // Scalar values get no prefix, and the null result makes writeSuffix write nothing.
        if (!typeId.valueShape.isStructStart()) {
            return null;
        }
        // The id already lives in an existing property, so only the object or array start is
        // written and no wrapper is recorded.
        if (output.canWriteTypeId()) {
            typeId.wrapperWritten = false;
            if (typeId.valueShape == JsonToken.START_OBJECT) {
                output.writeStartObject(typeId.forValue);
            } else if (typeId.valueShape == JsonToken.START_ARRAY) {
                output.writeStartArray(typeId.forValue);
            }
            return typeId;
        }
        // Without native type-id support, the output's own prefix handling is used.
        return output.writeTypePrefix(typeId);
    }

    @Override
    public final WritableTypeId writeTypeSuffix(JsonGenerator output, WritableTypeId typeId) throws IOException {
        return typeId == null ? null : output.writeTypeSuffix(typeId);
    }
}
