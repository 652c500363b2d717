package com.fennevio.ia.internal;

// Writes every value as an empty object.
@BuiltInImplementation
public class ObjectAdapter extends BaseSerializer<Object> {
    public ObjectAdapter(Class<?> cls) {
        super(cls, (byte) 0);
    }

    public ObjectAdapter(ValueType valueType) {
        super(valueType);
    }

    /**
     * Always empty, because nothing but the object start and end is ever written.
     */
    @Override
    public final boolean isEmpty(SerializationContext context, Object obj) {
        return true;
    }

    @Override
    public void serialize(Object obj, StructuredWriter writer, SerializationContext context) {
        writer.writeStartObject(obj);
        writer.writeEndObject();
    }

    @Override
    public void serializeWithType(Object obj, StructuredWriter writer, SerializationContext context, TypeWriter typeWriter) {
        // The prefix result is passed on to the suffix, so the typed object is written with no
        // fields between.
        typeWriter.writeTypeSuffix(writer, typeWriter.writeTypePrefix(writer, typeWriter.typeId(obj, WriterToken.START_OBJECT)));
    }
}
