package com.fennevio.ia.internal;

import java.lang.reflect.Method;

/**
 * Decides whether {@link addRemoteInput} may use a getter or setter it found.
 */
public interface AccessorFilter {
    boolean read(Method method);
}
