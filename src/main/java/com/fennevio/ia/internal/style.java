/*
 * Wraps a reflective Field, failing at construction on null, and prints as that field's own
 * toString.
 */
package com.fennevio.ia.internal;

import java.lang.reflect.Field;
import java.util.Objects;

public final class style {
    private final Field field;

    public style(Field field) {
        this.field = Objects.requireNonNull(field);
    }

    @Override
    public final String toString() {
        return this.field.toString();
    }
}
