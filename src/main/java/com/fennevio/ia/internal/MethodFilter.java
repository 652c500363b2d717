package com.fennevio.ia.internal;

import java.lang.reflect.Method;

/** Tells which methods to take (AllMethodsFilter takes all; MethodFilters' default skips those marked SkipMethod). */
public interface MethodFilter {
    boolean accept(Method method);
}
