package com.fennevio.ia.internal;

import java.lang.reflect.Method;

public final class MethodFilters {
    public static final DefaultFilter INSTANCE = new DefaultFilter();

    public static final class DefaultFilter implements MethodFilter {
        // Accepts every method that is not marked as skipped.
        @Override
        public final boolean accept(Method method) {
            SkipMethod annotation = method.getAnnotation(SkipMethod.class);
            // A SkipMethod annotation whose value is false still lets the method through.
            return annotation == null || !annotation.value();
        }
    }
}
