package com.fennevio.ia.internal;

/**
 * Holds the restriction value type that {@link Keep#findRestriction} answers with; the base
 * answers null and no file reads a member of it.
 */
public final class RestrictTo {
    private RestrictTo() {
    }

    public static final class Value {
        private Value() {
        }
    }
}
