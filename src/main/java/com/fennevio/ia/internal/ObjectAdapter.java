/*
 * Jackson serializer that drops a value's content. isEmpty always answers true, and the typed path
 * writes only the type-id wrapper around an empty body.
 */
package com.fennevio.ia.internal;

import java.io.IOException;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.fasterxml.jackson.databind.annotation.JacksonStdImpl;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.core.JsonToken;

// Writes every value as an empty object.
@JacksonStdImpl
public class ObjectAdapter extends StdSerializer<Object> {
    public ObjectAdapter(Class<?> cls) {
        // The false is Jackson's dummy flag, which lets a Class<?> be passed where the
        // serializer's type parameter is Object.
        super(cls, false);
    }

    public ObjectAdapter(JavaType valueType) {
        super(valueType);
    }

    @Override
    public final boolean isEmpty(SerializerProvider context, Object obj) {
        // Because of this, a property handled by this serializer is left out when inclusion is set
        // to non-empty.
        return true;
    }

    @Override
    public void serialize(Object obj, JsonGenerator writer, SerializerProvider context) throws IOException {
        writer.writeStartObject(obj);
        writer.writeEndObject();
    }

    @Override
    public void serializeWithType(Object obj, JsonGenerator writer, SerializerProvider context, TypeSerializer typeWriter) throws IOException {
        // The prefix written with START_OBJECT opens the object and the suffix closes it, so
        // polymorphic output is the type id plus an empty body.
        typeWriter.writeTypeSuffix(writer, typeWriter.writeTypePrefix(writer, typeWriter.typeId(obj, JsonToken.START_OBJECT)));
    }
}
