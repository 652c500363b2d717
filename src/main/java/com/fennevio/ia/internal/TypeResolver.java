package com.fennevio.ia.internal;

import java.lang.reflect.Type;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.fasterxml.jackson.databind.type.TypeBindings;

public interface TypeResolver {
    JavaType resolveType(Type type);

    final class WithBindings implements TypeResolver {
        private final TypeFactory factory;
        private final TypeBindings feature;

        public WithBindings(TypeFactory carrier, TypeBindings parameterCache) {
            this.factory = carrier;
            this.feature = parameterCache;
        }

        @Override
        public final JavaType resolveType(Type type) {
            return factory.resolveMemberType(type, this.feature);
        }
    }
}
