package com.fennevio.ia.internal;

/**
 * kotlin.Result as Java code can use it: Kotlin passes a result as the bare value on success and
 * as a kotlin.Result.Failure on failure, and Java can't name Result's own boxing members.
 */
public final class ResultBox {
    private ResultBox() {
    }

    public static Object of(Object value) {
        return value;
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
