/*
 * Gson factory that serializes any Collection type as a JSON array: create resolves the element
 * type and its adapter, then CollectionAdapter builds a fresh collection through the constructor
 * lookup and reads or writes each element in order. Non-collection types get null, so Gson moves
 * on to its other factories.
 */
package com.fennevio.ia.internal;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;

public final class CollectionAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor dependencyFactory;

    public CollectionAdapterFactory(ConstructorConstructor factory) {
        dependencyFactory = factory;
    }

   @Override
    public final <T> TypeAdapter<T> create(Gson barrier, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        Class<? super T> rawType = typeToken.getRawType();
        if (!Collection.class.isAssignableFrom(rawType)) {
            return null;
        }
        // For a raw collection type with no type argument, Gson reports the element type as
        // Object.
        Type baseType = $Gson$Types.getCollectionElementType(type, rawType);
        // The element adapter and collection constructor are resolved once per type here, not on
        // every read.
        return new CollectionAdapter(barrier, baseType, barrier.getAdapter(TypeToken.get(baseType)), dependencyFactory.get(typeToken));
    }

    static final class CollectionAdapter<E> extends TypeAdapter<Collection<E>> {
        private final TypeAdapter<E> elementAdapter;
        private final ObjectConstructor<? extends Collection<E>> collectionConstructor;

        public CollectionAdapter(Gson context, Type elementType, TypeAdapter<E> elementAdapter2, ObjectConstructor<? extends Collection<E>> collectionConstructor2) {
            this.elementAdapter = new RuntimeTypeAdapter<E>(context, elementAdapter2, elementType);
            this.collectionConstructor = collectionConstructor2;
        }

        @Override
        public final Collection<E> read(JsonReader jsonReader) throws IOException {
            // JSON null yields a null collection, while an empty array yields an empty one.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            Collection<E> collection = (Collection) this.collectionConstructor.construct();
            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
                // Each element, JSON nulls included, goes through the element adapter and is added
                // in array order; the constructed collection type decides whether duplicates and
                // order survive.
                collection.add(this.elementAdapter.read(jsonReader));
            }
            jsonReader.endArray();
            return collection;
        }

        @Override
        public final void write(JsonWriter jsonWriter, Collection<E> collection) throws IOException {
            Collection collection2 = collection;
            // A null collection is written as JSON null, which read turns back into null.
            if (collection2 == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginArray();
            Iterator<E> it = collection2.iterator();
            while (it.hasNext()) {
                // Elements are written in the collection's iteration order.
                this.elementAdapter.write(jsonWriter, it.next());
            }
            jsonWriter.endArray();
        }
    }
}
