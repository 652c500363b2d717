package com.fennevio.ia.internal;

/**
 * Immutable. Every with/copyWith method returns a new descriptor, or this when nothing changes.
 */
public final class MapTypeDescriptor extends MapLikeTypeDescriptor {
    
    private MapTypeDescriptor(Class<?> cls, TypeVariableBindings bindings, TypeDescriptor superClass, TypeDescriptor[] typeParams, TypeDescriptor keyT, TypeDescriptor valueT, Object valueH, Object valueTypeHandler, boolean asStatic) {
        super(cls, bindings, superClass, typeParams, keyT, valueT, valueH, valueTypeHandler, asStatic);
    }
    
    /**
     * New descriptors start with no value handler, no type handler and static typing off.
     */
    public static MapTypeDescriptor create(Class<?> cls, TypeVariableBindings bindings, TypeDescriptor superClass, TypeDescriptor[] typeParams, TypeDescriptor keyT, TypeDescriptor valueT) {
        return new MapTypeDescriptor(cls, bindings, superClass, typeParams, keyT, valueT, null, null, false);
    }
    
    private MapTypeDescriptor newWithTypeHandler(Object key) {
        return new MapTypeDescriptor(rawClass,bindings,superType,superInterfaces, keyType, contentType,valueHandler, key, staticTyping);
    }
    
    private MapTypeDescriptor newWithContentTypeHandler(Object value) {
        return new MapTypeDescriptor(rawClass,bindings,superType,superInterfaces, keyType, contentType.withTypeHandler(value),valueHandler, typeHandler, staticTyping);
    }

    @Override
    public final MapLikeTypeDescriptor copyWithValueHandler(Object key) {
        return newWithValueHandler(key);
    }
    
    private MapTypeDescriptor newWithValueHandler(Object value) {
        return new MapTypeDescriptor(rawClass,bindings,superType,superInterfaces, keyType, contentType,value, typeHandler, staticTyping);
    }
    
    private MapTypeDescriptor newWithContentValueHandler(Object value) {
        return new MapTypeDescriptor(rawClass,bindings,superType,superInterfaces, keyType, contentType.withValueHandler(value),valueHandler, typeHandler, staticTyping);
    }
   
    private MapTypeDescriptor newWithStaticTyping() {
        // Static typing is pushed down to the key and content types as well, so the whole map type
        // is static.
        if (staticTyping) return this;
        return new MapTypeDescriptor(rawClass,bindings,superType,superInterfaces, keyType.withStaticTyping(), contentType.withStaticTyping(),valueHandler, typeHandler, true);
    }

    @Override
    public final MapLikeTypeDescriptor copyWithStaticTyping() {
        return newWithStaticTyping();
    }

    @Override
    public final TypeDescriptor withStaticTyping() {
        return newWithStaticTyping();
    }

    @Override
    public final TypeDescriptor withContentType(TypeDescriptor vt) {
        // Compared by identity, so an equal but distinct type still produces a new descriptor.
        if (contentType == vt) return this;
        return new MapTypeDescriptor(rawClass,bindings,superType,superInterfaces, keyType, vt,valueHandler, typeHandler, staticTyping);
    }
    @Override
    public final TypeDescriptor refine(Class<?> subclass, TypeVariableBindings bindings, TypeDescriptor superClass, TypeDescriptor[] superInterfaces) {
        // Keeps key type, content type, handlers and static typing. Only the class and its
        // hierarchy change.
        return new MapTypeDescriptor(subclass, bindings, superClass, superInterfaces, keyType, contentType,valueHandler, typeHandler, staticTyping);
    }
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(40);
        // Example: "[map type; class java.util.HashMap, K -> V]", with each type's own toString.
        sb.append("[map type; class ").append(rawClass.getName()).append(", ").append(keyType);
        sb.append(" -> ").append(contentType).append("]");
        return sb.toString();
    }

    @Override
    public final MapLikeTypeDescriptor withKeyType(TypeDescriptor enumClass) {
        if (enumClass == keyType) return this;
        return new MapTypeDescriptor(rawClass,bindings,superType,superInterfaces, enumClass, contentType,valueHandler, typeHandler, staticTyping);
    }

    @Override
    public final MapLikeTypeDescriptor withKeyValueHandler(Object value) {
        // Sets the value handler on the key type, not on this descriptor.
        return new MapTypeDescriptor(rawClass,bindings,superType,superInterfaces, keyType.withValueHandler(value), contentType,valueHandler, typeHandler, staticTyping);
    }

    @Override
    public final MapLikeTypeDescriptor copyWithContentTypeHandler(Object value) {
        return newWithContentTypeHandler(value);
    }
    @Override
    public final TypeDescriptor withTypeHandler(Object value) {
        return newWithTypeHandler(value);
    }
    
    @Override
    public final TypeDescriptor withContentValueHandler(Object keyH) {
        return newWithContentValueHandler(keyH);
    }
    
    @Override
    public final TypeDescriptor withContentTypeHandler(Object valueH) {
        return newWithContentTypeHandler(valueH);
    }
    @Override
    public final MapLikeTypeDescriptor copyWithContentValueHandler(Object keyH) {
        return newWithContentValueHandler(keyH);
    }
    
    @Override
    public final MapLikeTypeDescriptor copyWithTypeHandler(Object keyH) {
        return newWithTypeHandler(keyH);
    }
    
    @Override
    public final TypeDescriptor withValueHandler(Object vh) {
        return newWithValueHandler(vh);
    }
}
