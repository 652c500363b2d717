/*
 * Supplies two helpers: a kotlin Random backed by FallbackThreadLocalRandom, and addSuppressed.
 * addSuppressed attaches a suppressed throwable by calling Throwable.addSuppressed, which is
 * looked up by reflection. The lookup sits in a nested holder class, so it runs once, on the
 * holder's first use.
 */
package com.fennevio.ia.internal;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

import java.lang.reflect.Method;

public class addToHorizontalChain {
    public Random createStrategy() {
        return (Random) new FallbackThreadLocalRandom();
    }

    public void addSuppressed(Throwable cause, Throwable suppressed) {
        try {
            Intrinsics.checkNotNullParameter(cause, "");
            Intrinsics.checkNotNullParameter(suppressed, "");
            Method method = AddSuppressedHolder.addSuppressedMethod;
            // If no matching method was found, the call does nothing. Failures from the null
            // checks or from invoke are rethrown unchanged and unchecked; an exception thrown by
            // addSuppressed itself arrives wrapped in InvocationTargetException.
            if (method != null) {
                method.invoke(cause, suppressed);
            }
        } catch (Throwable t) {
            throw sneakyRethrow(t);
        }
    }

    // Looks up Throwable.addSuppressed(Throwable) reflectively
    static final class AddSuppressedHolder {
        public static final Method addSuppressedMethod;

        static {
            Method method;
            Method[] methods = Throwable.class.getMethods();
            Intrinsics.checkNotNull(methods);
            int length = methods.length;
            int i = 0;
            // Picks the first public method named addSuppressed whose only parameter type is
            // Throwable; if none matches, the loop ends with method set to null.
            while (true) {
                if (i >= length) {
                    method = null;
                    break;
                }
                method = methods[i];
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "");
                    Intrinsics.checkNotNullParameter(parameterTypes, "");
                    Object singleParameter = null;
                    if (parameterTypes.length == 1) {
                        singleParameter = parameterTypes[0];
                    }
                    if (Intrinsics.areEqual(singleParameter, Throwable.class)) {
                        break;
                    }
                }
                i++;
            }
            addSuppressedMethod = method;
            int length2 = methods.length;
            for (int i2 = 0; i2 < length2 && !Intrinsics.areEqual(methods[i2].getName(), "getSuppressed"); i2++) {
            }
        }
    }

    /**
     * The cast to T is erased, so any Throwable, checked ones included, is thrown without being
     * declared; the RuntimeException return type lets callers write throw sneakyRethrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable th) throws T {
        throw (T) th;
    }
}
