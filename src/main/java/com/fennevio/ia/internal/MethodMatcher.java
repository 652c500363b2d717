package com.fennevio.ia.internal;

import java.lang.reflect.Method;

/**
 * Predicate over reflected methods; implementations decide which ones match.
 */
public interface MethodMatcher {
    boolean matches(Method method);
}
