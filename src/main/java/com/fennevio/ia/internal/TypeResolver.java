package com.fennevio.ia.internal;

import java.lang.reflect.Type;

public interface TypeResolver {
    TypeDescriptor resolveType(Type type);

    final class WithBindings implements TypeResolver {
        private final TypeDescriptorFactory factory;
        private final TypeVariableBindings feature;

        public WithBindings(TypeDescriptorFactory carrier, TypeVariableBindings parameterCache) {
            this.factory = carrier;
            this.feature = parameterCache;
        }

        @Override
        public final TypeDescriptor resolveType(Type type) {
            return factory.resolve(type, this.feature);
        }
    }
}
