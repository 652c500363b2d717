package com.fennevio.ia.internal;

import com.fasterxml.jackson.databind.deser.Deserializers;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Finds deserializers by exact raw class. Every lookup returns null when the map is null or has no
 * entry, which means this registry has none to offer.
 */
public final class ClassDeserializerRegistry extends Deserializers.Base implements Serializable {
    HashMap<TypeKey, Deserializer<?>> deserializers = null;
    // When set, enum types without their own entry use the one registered for Enum
    boolean enumFallback = false;

    @Override
    public final Deserializer<?> findEnumDeserializer(Class<?> cls, DeserializationSettings config, TypeDescription description) {
        if (this.deserializers == null) {
            return null;
        }
        Deserializer<?> enumDeserializer = this.deserializers.get(new TypeKey(cls));
        // Enum fallback applies only when there is no exact entry, enumFallback is set and cls is
        // really an enum.
        return (enumDeserializer == null && this.enumFallback && cls.isEnum()) ? this.deserializers.get(new TypeKey(Enum.class)) : enumDeserializer;
    }

    @Override
    public final Deserializer<?> findTreeNodeDeserializer(Class<? extends TreeNode> cls, DeserializationSettings config, TypeDescription description) {
        if (this.deserializers == null) {
            return null;
        }
        // Exact class match only. A subclass of a registered class is not found.
        return this.deserializers.get(new TypeKey(cls));
    }

    @Override
    public final boolean hasDeserializerFor(DeserializationSettings config, Class<?> cls) {
        // A null map means no class is supported.
        return this.deserializers != null && this.deserializers.containsKey(new TypeKey(cls));
    }

    @Override
    public final Deserializer<?> findArrayDeserializer(ArrayTypeInfo type, DeserializationSettings config, TypeDescription description, ElementTypeDeserializer elementTypeDeserializer, Deserializer<?> elementDeserializer) {
        if (this.deserializers == null) {
            return null;
        }
        // Keyed on the array class alone. The element deserializers passed in are not used.
        return this.deserializers.get(new TypeKey(type.rawClass()));
    }

    @Override
    public final Deserializer<?> findBeanDeserializer(TypeInfo type, DeserializationSettings config, TypeDescription description) {
        if (this.deserializers == null) {
            return null;
        }
        return this.deserializers.get(new TypeKey(type.rawClass()));
    }

    @Override
    public final Deserializer<?> findCollectionDeserializer(CollectionTypeInfo type, DeserializationSettings config, TypeDescription description, ElementTypeDeserializer elementTypeDeserializer, Deserializer<?> elementDeserializer) {
        if (this.deserializers == null) {
            return null;
        }
        // Keyed on the raw class, so collections differing only in element type share one entry.
        return this.deserializers.get(new TypeKey(type.rawClass()));
    }

    @Override
    public final Deserializer<?> findCollectionLikeDeserializer(CollectionLikeTypeInfo type, DeserializationSettings config, TypeDescription description, ElementTypeDeserializer elementTypeDeserializer, Deserializer<?> elementDeserializer) {
        if (this.deserializers == null) {
            return null;
        }
        return this.deserializers.get(new TypeKey(type.rawClass()));
    }

    @Override
    public final Deserializer<?> findMapDeserializer(MapTypeInfo type, DeserializationSettings config, TypeDescription description, MapKeyDeserializer keyDeserializer, ElementTypeDeserializer elementTypeDeserializer, Deserializer<?> elementDeserializer) {
        if (this.deserializers == null) {
            return null;
        }
        // Key and value types play no part. Only the raw map class is looked up.
        return this.deserializers.get(new TypeKey(type.rawClass()));
    }

    @Override
    public final Deserializer<?> findMapLikeDeserializer(MapLikeTypeInfo type, DeserializationSettings config, TypeDescription description, MapKeyDeserializer keyDeserializer, ElementTypeDeserializer elementTypeDeserializer, Deserializer<?> elementDeserializer) {
        if (this.deserializers == null) {
            return null;
        }
        return this.deserializers.get(new TypeKey(type.rawClass()));
    }

    @Override
    public final Deserializer<?> findReferenceDeserializer(ReferenceTypeInfo type, DeserializationSettings config, TypeDescription description, ElementTypeDeserializer elementTypeDeserializer, Deserializer<?> elementDeserializer) {
        if (this.deserializers == null) {
            return null;
        }
        return this.deserializers.get(new TypeKey(type.rawClass()));
    }
}
