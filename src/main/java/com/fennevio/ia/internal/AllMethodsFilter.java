/*
 * Method filter that accepts every method; it holds no state, so the shared INSTANCE can be
 * reused.
 */
package com.fennevio.ia.internal;

import java.lang.reflect.Method;

public final class AllMethodsFilter implements MethodFilter {
    public static final AllMethodsFilter INSTANCE = new AllMethodsFilter();
    @Override
    public final boolean accept(Method method) {
        return true;
    }
}
