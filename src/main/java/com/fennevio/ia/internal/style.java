package com.fennevio.ia.internal;

import java.lang.reflect.Field;
import java.util.Objects;

public final class style {
    private final Field RemoteActionCompatParcelizer;

    /**
     * A null field fails here with NullPointerException, so toString never sees null.
     */
    public style(Field field) {
        this.RemoteActionCompatParcelizer = Objects.requireNonNull(field);
    }

    @Override
    public final String toString() {
        return this.RemoteActionCompatParcelizer.toString();
    }
}
