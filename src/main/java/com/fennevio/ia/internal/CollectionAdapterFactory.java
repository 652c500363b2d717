package com.fennevio.ia.internal;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;

/**
 * Builds adapters only for Collection subtypes; for any other raw type, create returns null.
 */
public final class CollectionAdapterFactory implements AdapterFactory {
    private final ConstructorProvider dependencyFactory;

    public CollectionAdapterFactory(ConstructorProvider factory) {
        dependencyFactory = factory;
    }

   @Override
    public final <T> ValueAdapter<T> create(SerializationContext barrier, TypeKey<T> typeToken) {
        Type type = typeToken.type;
        Class<? super T> rawType = typeToken.rawType;
        if (!Collection.class.isAssignableFrom(rawType)) {
            return null;
        }
        // The element type comes from the declared type, e.g. String for List<String>.
        Type baseType = TypeUtils.collectionElementType(type, rawType);
        return new CollectionAdapter(barrier, baseType, barrier.getAdapter(TypeKey.of(baseType)), dependencyFactory.get(typeToken));
    }

    static final class CollectionAdapter<E> extends ValueAdapter<Collection<E>> {
        private final ValueAdapter<E> elementAdapter;
        private final ObjectFactory<? extends Collection<E>> collectionConstructor;

        public CollectionAdapter(SerializationContext context, Type elementType, ValueAdapter<E> elementAdapter2, ObjectFactory<? extends Collection<E>> collectionConstructor2) {
            this.elementAdapter = new RuntimeTypeAdapter<E>(context, elementAdapter2, elementType);
            this.collectionConstructor = collectionConstructor2;
        }

        @Override
        public final Collection<E> read(JsonInput jsonReader) throws IOException {
            // A JSON null yields a null collection, not an empty one; nextNull consumes the token.
            if (jsonReader.peek() == JsonTokenType.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // Each read gets a fresh collection from the constructor chosen for the declared type,
            // so an empty array gives an empty collection.
            Collection<E> collection = (Collection) this.collectionConstructor.construct();
            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
                collection.add(this.elementAdapter.read(jsonReader));
            }
            jsonReader.endArray();
            return collection;
        }

        @Override
        public final void write(JsonOutput jsonWriter, Collection<E> collection) throws IOException {
            Collection collection2 = collection;
            // A null collection is written as JSON null, while an empty one is written as an empty
            // array.
            if (collection2 == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginArray();
            Iterator<E> it = collection2.iterator();
            while (it.hasNext()) {
                // Elements are written in iterator order, and null elements are passed to the
                // element adapter as well.
                this.elementAdapter.write(jsonWriter, (E) it.next());
            }
            jsonWriter.endArray();
        }
    }
}
