package com.fennevio.ia.internal;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * Resolves reflection types into TypeDescriptors (Utils.isSupportedType).
 */
public class TypeDescriptorFactory {
    private static final TypeArguments NONE = new TypeArguments(new TypeDescriptor[0]);

    /**
     * A wildcard resolves as its upper bound and a type variable as its first bound's raw class.
     */
    public TypeDescriptor resolve(Type type) {
        if (type instanceof Class) {
            return new TypeDescriptor((Class<?>) type, NONE);
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Type[] arguments = parameterized.getActualTypeArguments();
            TypeDescriptor[] resolved = new TypeDescriptor[arguments.length];
            for (int i = 0; i < arguments.length; i++) {
                resolved[i] = resolve(arguments[i]);
            }
            return new TypeDescriptor((Class<?>) parameterized.getRawType(), new TypeArguments(resolved));
        }
        if (type instanceof WildcardType) {
            return resolve(((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof TypeVariable) {
            Type bound = ((TypeVariable<?>) type).getBounds()[0];
            return resolve(bound instanceof ParameterizedType ? ((ParameterizedType) bound).getRawType() : bound);
        }
        if (type instanceof GenericArrayType) {
            Class<?> component = resolve(((GenericArrayType) type).getGenericComponentType()).getRawClass();
            return new TypeDescriptor(Array.newInstance(component, 0).getClass(), NONE);
        }
        throw new IllegalArgumentException("Unrecognized type: " + type);
    }
}
