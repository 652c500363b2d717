/*
 * Answers Jackson's deserializer lookups from one map keyed by raw class, so Jackson's own
 * handling applies to any type the map lacks. Every finder treats a null map as an empty registry
 * and returns null, which Jackson reads as "not handled here". Lookups ignore generic parameters
 * and the element, key and type deserializers passed in: one entry for a collection class serves
 * every element type, and only an exact class match counts, not a supertype. Only enum lookups can
 * fall back to a shared entry, the one registered under Enum.
 */
package com.fennevio.ia.internal;

import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.KeyDeserializer;
import com.fasterxml.jackson.databind.deser.Deserializers;
import com.fasterxml.jackson.databind.jsontype.TypeDeserializer;
import com.fasterxml.jackson.databind.type.ArrayType;
import com.fasterxml.jackson.databind.type.ClassKey;
import com.fasterxml.jackson.databind.type.CollectionLikeType;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.fasterxml.jackson.databind.type.MapLikeType;
import com.fasterxml.jackson.databind.type.MapType;
import com.fasterxml.jackson.databind.type.ReferenceType;

import java.io.Serializable;
import java.util.HashMap;

public final class ClassDeserializerRegistry extends Deserializers.Base implements Serializable {
    /**
     * Null means nothing is registered, and each finder checks for null before reading it. Keys
     * are ClassKey values built from the raw class, the same way every lookup builds them.
     */
    HashMap<ClassKey, JsonDeserializer<?>> deserializers = null;
    // When set, enum types without their own entry use the one registered for Enum
    boolean enumFallback = false;

    /**
     * Tries the exact enum class first. The Enum entry is used only when that lookup misses, the
     * fallback flag is set and the class reports itself as an enum.
     */
    @Override
    public final JsonDeserializer<?> findEnumDeserializer(Class<?> cls, DeserializationConfig config, BeanDescription description) {
        if (this.deserializers == null) {
            return null;
        }
        JsonDeserializer<?> enumDeserializer = this.deserializers.get(new ClassKey(cls));
        // For a Color enum with no entry of its own and enumFallback true, the lookup for Color
        // misses, and the result is whatever is registered under Enum.class, which may itself be
        // null.
        return (enumDeserializer == null && this.enumFallback && cls.isEnum()) ? this.deserializers.get(new ClassKey(Enum.class)) : enumDeserializer;
    }

    @Override
    public final JsonDeserializer<?> findTreeNodeDeserializer(Class<? extends JsonNode> cls, DeserializationConfig config, BeanDescription description) {
        if (this.deserializers == null) {
            return null;
        }
        return this.deserializers.get(new ClassKey(cls));
    }

    /**
     * Checks exact-class membership only and ignores the Enum fallback, so an enum served through
     * the fallback still gets false here.
     */
    @Override
    public final boolean hasDeserializerFor(DeserializationConfig config, Class<?> cls) {
        return this.deserializers != null && this.deserializers.containsKey(new ClassKey(cls));
    }

    @Override
    public final JsonDeserializer<?> findArrayDeserializer(ArrayType type, DeserializationConfig config, BeanDescription description, TypeDeserializer elementTypeDeserializer, JsonDeserializer<?> elementDeserializer) {
        if (this.deserializers == null) {
            return null;
        }
        // The key is the array class itself, such as String[].class, so an entry for the element
        // class does not serve arrays of that class.
        return this.deserializers.get(new ClassKey(type.getRawClass()));
    }

    @Override
    public final JsonDeserializer<?> findBeanDeserializer(JavaType type, DeserializationConfig config, BeanDescription description) {
        if (this.deserializers == null) {
            return null;
        }
        // A registered class replaces Jackson's bean handling for that exact type; its subclasses
        // miss this lookup.
        return this.deserializers.get(new ClassKey(type.getRawClass()));
    }

    @Override
    public final JsonDeserializer<?> findCollectionDeserializer(CollectionType type, DeserializationConfig config, BeanDescription description, TypeDeserializer elementTypeDeserializer, JsonDeserializer<?> elementDeserializer) {
        if (this.deserializers == null) {
            return null;
        }
        return this.deserializers.get(new ClassKey(type.getRawClass()));
    }

    @Override
    public final JsonDeserializer<?> findCollectionLikeDeserializer(CollectionLikeType type, DeserializationConfig config, BeanDescription description, TypeDeserializer elementTypeDeserializer, JsonDeserializer<?> elementDeserializer) {
        if (this.deserializers == null) {
            return null;
        }
        return this.deserializers.get(new ClassKey(type.getRawClass()));
    }

    @Override
    public final JsonDeserializer<?> findMapDeserializer(MapType type, DeserializationConfig config, BeanDescription description, KeyDeserializer keyDeserializer, TypeDeserializer elementTypeDeserializer, JsonDeserializer<?> elementDeserializer) {
        if (this.deserializers == null) {
            return null;
        }
        return this.deserializers.get(new ClassKey(type.getRawClass()));
    }

    @Override
    public final JsonDeserializer<?> findMapLikeDeserializer(MapLikeType type, DeserializationConfig config, BeanDescription description, KeyDeserializer keyDeserializer, TypeDeserializer elementTypeDeserializer, JsonDeserializer<?> elementDeserializer) {
        if (this.deserializers == null) {
            return null;
        }
        return this.deserializers.get(new ClassKey(type.getRawClass()));
    }

    @Override
    public final JsonDeserializer<?> findReferenceDeserializer(ReferenceType type, DeserializationConfig config, BeanDescription description, TypeDeserializer elementTypeDeserializer, JsonDeserializer<?> elementDeserializer) {
        if (this.deserializers == null) {
            return null;
        }
        return this.deserializers.get(new ClassKey(type.getRawClass()));
    }
}
