/*
 * Jackson serializer that writes any value as the JSON string returned by its toString, with or
 * without a type id around it.
 */
package com.fennevio.ia.internal;

import java.io.IOException;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.core.type.WritableTypeId;
import com.fasterxml.jackson.core.JsonToken;
public final class ToStringWriter<T> extends StdSerializer<T>
{
    public ToStringWriter(Class<?> cls) {
        // The boolean only selects the StdSerializer constructor that accepts an untyped class.
        super(cls, false);
    }

    @Override
    public final void serialize(T t, JsonGenerator jsonGenerator, SerializerProvider provider) throws IOException {
        jsonGenerator.writeString(t.toString());
    }

    @Override
    public final void serializeWithType(T t, JsonGenerator jsonGenerator, SerializerProvider provider,
            TypeSerializer typeSer) throws IOException {
        // The prefix and suffix bracket exactly the one string write, so the type id wrapper stays
        // balanced.
        WritableTypeId typeIdInfo = typeSer.writeTypePrefix(jsonGenerator, typeSer.typeId(t, JsonToken.VALUE_EMBEDDED_OBJECT));
        jsonGenerator.writeString(t.toString());
        typeSer.writeTypeSuffix(jsonGenerator, typeIdInfo);
    }
}
