package com.fennevio.ia.internal;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Writes a value with the adapter of its runtime class when the declared type (Object, a type
 * variable or a supertype) says less, unless that adapter is the reflective one and the declared
 * type's adapter is not; reads with the declared type's adapter.
 */
final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
    private final Gson context;
    private final TypeAdapter<T> delegate;
    private final Type type;

    RuntimeTypeAdapter(Gson context, TypeAdapter<T> delegate, Type type) {
        this.context = context;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return this.delegate.read(in);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter<T> chosen = this.delegate;
        if (value != null && (this.type == Object.class || this.type instanceof TypeVariable<?>
                || this.type instanceof Class<?>) && value.getClass() != this.type) {
            TypeAdapter<T> runtime = (TypeAdapter<T>) this.context.getAdapter(TypeToken.get(value.getClass()));
            if (!(runtime instanceof ReflectiveTypeAdapterFactory.Adapter)
                    || this.delegate instanceof ReflectiveTypeAdapterFactory.Adapter) {
                chosen = runtime;
            }
        }
        chosen.write(out, value);
    }
}
