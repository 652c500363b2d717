package com.fennevio.ia.internal;

/**
 * Writes any value as its toString() text, so t must be non-null.
 */
public final class ToStringWriter<T> extends StdValueWriter<T>
{
    public ToStringWriter(Class<?> cls) {
        super(cls, (byte) 0);
    }

    @Override
    public final void writeValue(T t, OutputGenerator jsonGenerator, WriterProvider provider) {
        jsonGenerator.writeString(t.toString());
    }

    @Override
    public final void writeTypedValue(T t, OutputGenerator jsonGenerator, WriterProvider provider,
            TypeWriter typeSer) {
        // The typed form wraps the same string in a type id prefix and suffix, using the
        // embedded-object token kind.
        TypeIdInfo typeIdInfo = typeSer.writePrefix(jsonGenerator, typeSer.typeIdFor(t, TokenKind.VALUE_EMBEDDED_OBJECT));
        jsonGenerator.writeString(t.toString());
        typeSer.writeSuffix(jsonGenerator, typeIdInfo);
    }
}
