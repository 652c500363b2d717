/*
 * Type descriptor for a map-like class that carries a key type and a value (content) type
 * alongside the TypeBase fields. The with methods build new instances that differ in one handler,
 * flag or component. The inherited copyWith overrides delegate to them, so no method here alters
 * the current instance. withHandlersFrom merges another type's handlers into this type, its key
 * and its content. The key and value types feed the hash, the canonical name, the generic
 * signature and equality.
 */
package com.fennevio.ia.internal;

public class MapLikeType extends TypeBase {
    protected final DataType keyType;
    protected final DataType valueType;

    /**
     * Replaces the type handler of this map type itself, not of its values.
     */
    @Override
    public DataType copyWithTypeHandler(Object obj) {
        return withTypeHandler(obj);
    }

    /**
     * Sets the value handler on the content type and leaves this type's own valueHandler
     * unchanged.
     */
    @Override
    public DataType copyWithContentValueHandler(Object obj) {
        return withValueOut(obj);
    }

    /**
     * Delegates to asRawType, which marks this type and its content type as statically typed.
     */
    @Override
    public DataType copyWithStaticTyping() {
        return asRawType();
    }

    /**
     * Sets the type handler on the content type rather than on this type.
     */
    @Override
    public DataType copyWithContentTypeHandler(Object obj) {
        return withValueIn(obj);
    }

    /**
     * Returns this when the very same content instance is passed (identity, not equals), so no
     * copy is built.
     */
    @Override
    public DataType withContentType(DataType type) {
        return this.valueType == type ? this : new MapLikeType(this.rawClass, this.bindings, this.superType, this.interfaces, this.keyType, type, this.valueHandler, this.typeHandler, this.staticTyping);
    }

    @Override
    public DataType copyWithValueHandler(Object obj) {
        return withHandler(obj);
    }

    /**
     * The hash passed to the base is key.hashCode() * 31 + value.hashCode(), so key and value must
     * be non-null here. For hashes 1 and 2 it gives 33.
     */
    protected MapLikeType(Class<?> cls, TypeBindings typeBindings, DataType parentType, DataType[] parentInterfaces, DataType key, DataType value, Object obj, Object obj2, boolean z) {
        super(cls, typeBindings, parentType, parentInterfaces, key.hashCode() * 31 + value.hashCode(), obj, obj2, z);
        this.keyType = key;
        this.valueType = value;
    }

    /**
     * The identity check returns this when that key instance is already set.
     */
    public MapLikeType withKeyType(DataType type) {
        if (type == this.keyType) {
            return this;
        }
        return new MapLikeType(this.rawClass, this.bindings, this.superType, this.interfaces, type, this.valueType, this.valueHandler, this.typeHandler, this.staticTyping);
    }

    public MapLikeType withTypeHandler(Object obj) {
        return new MapLikeType(this.rawClass, this.bindings, this.superType, this.interfaces, this.keyType, this.valueType, this.valueHandler, obj, this.staticTyping);
    }

    /**
     * Copies the content type with the given type handler and keeps the map's own handlers.
     */
    public MapLikeType withValueIn(Object obj) {
        return new MapLikeType(this.rawClass, this.bindings, this.superType, this.interfaces, this.keyType, this.valueType.copyWithTypeHandler(obj), this.valueHandler, this.typeHandler, this.staticTyping);
    }

    public MapLikeType withHandler(Object obj) {
        return new MapLikeType(this.rawClass, this.bindings, this.superType, this.interfaces, this.keyType, this.valueType, obj, this.typeHandler, this.staticTyping);
    }

    /**
     * Copies the content type with the given value handler and keeps the map's own handlers.
     */
    public MapLikeType withValueOut(Object obj) {
        return new MapLikeType(this.rawClass, this.bindings, this.superType, this.interfaces, this.keyType, this.valueType.copyWithValueHandler(obj), this.valueHandler, this.typeHandler, this.staticTyping);
    }

    /**
     * First merges the base-level handlers, then refines the key and content types against the
     * other type's. It rebuilds only when a refinement returns a different instance. The key step
     * needs the intermediate result to still be a MapLikeType, while the content step uses the
     * general withContentType.
     */
    @Override
    public final DataType withHandlersFrom(DataType other) {
        DataType result = super.withHandlersFrom(other);
        DataType otherKey = other.getKeyType();
        if ((result instanceof MapLikeType) && otherKey != null) {
            DataType refinedKey = this.keyType.withHandlersFrom(otherKey);
            if (refinedKey != this.keyType) {
                result = ((MapLikeType) result).withKeyType(refinedKey);
            }
        }
        DataType otherContent = other.getContentType();
        if (otherContent != null) {
            DataType refinedContent = this.valueType.withHandlersFrom(otherContent);
            if (refinedContent != this.valueType) {
                return result.withContentType(refinedContent);
            }
        }
        return result;
    }

    /**
     * Returns this if already statically typed. Otherwise it sets static typing on the copy and on
     * its content type, but not on the key.
     */
    public MapLikeType asRawType() {
        if (this.staticTyping) {
            return this;
        }
        return new MapLikeType(this.rawClass, this.bindings, this.superType, this.interfaces, this.keyType, this.valueType.copyWithStaticTyping(), this.valueHandler, this.typeHandler, true);
    }

    /**
     * Keeps key, content, handlers and the static flag, and swaps only the class and its
     * hierarchy.
     */
    @Override
    public DataType refine(Class<?> cls, TypeBindings typeBindings, DataType parentType, DataType[] parentInterfaces) {
        return new MapLikeType(cls, typeBindings, parentType, parentInterfaces, this.keyType, this.valueType, this.valueHandler, this.typeHandler, this.staticTyping);
    }

    @Override
    protected final String buildCanonicalName() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.rawClass.getName());
        // Parameters are added only when a key exists and hasTypeParameterCount(2) holds, e.g.
        // java.util.HashMap<java.lang.String,java.lang.Integer>. Otherwise the result is just the
        // class name.
        if (this.keyType != null && hasTypeParameterCount(2)) {
            sb.append('<');
            sb.append(this.keyType.toCanonical());
            sb.append(',');
            sb.append(this.valueType.toCanonical());
            sb.append('>');
        }
        return sb.toString();
    }

    @Override
    public final DataType getKeyType() {
        return this.keyType;
    }

    @Override
    public final DataType getContentType() {
        return this.valueType;
    }

    @Override
    public final boolean hasHandlers() {
        // Handlers on the key or content type also count as handlers of this type.
        return super.hasHandlers() || this.valueType.hasHandlers() || this.keyType.hasHandlers();
    }

    @Override
    public final StringBuilder appendErasedSignature(StringBuilder sb) {
        return appendClassSignature(this.rawClass, sb, true);
    }

    /**
     * Key and value signatures are appended back to back with no separator, then closed with '>;'.
     */
    @Override
    public final StringBuilder appendGenericSignature(StringBuilder sb) {
        appendClassSignature(this.rawClass, sb, false);
        sb.append('<');
        this.keyType.appendGenericSignature(sb);
        this.valueType.appendGenericSignature(sb);
        sb.append(">;");
        return sb;
    }

    @Override
    public final boolean isContainerType() {
        return true;
    }

    @Override
    public final boolean isMapLikeType() {
        return true;
    }

    /**
     * Sets the value handler on a copy of the key type.
     */
    public MapLikeType withKeyIn(Object obj) {
        return new MapLikeType(this.rawClass, this.bindings, this.superType, this.interfaces, this.keyType.copyWithValueHandler(obj), this.valueType, this.valueHandler, this.typeHandler, this.staticTyping);
    }

    @Override
    public String toString() {
        return String.format("[map-like type; class %s, %s -> %s]", this.rawClass.getName(), this.keyType, this.valueType);
    }

    /**
     * Compares the class, raw class, and key and content types by equals. Handlers, static typing,
     * bindings and supertypes are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj.getClass() != getClass()) {
            return false;
        }
        MapLikeType mapLikeType = (MapLikeType) obj;
        if (this.rawClass != mapLikeType.rawClass || !this.keyType.equals(mapLikeType.keyType) || !this.valueType.equals(mapLikeType.valueType)) {
            return false;
        }
        return true;
    }
}
