package com.fennevio.ia.internal;

/** What ResourceLookup.getRawResource hands out for a class: the class it was made for. */
public final class RawResource<T> {
    public final Class<T> type;

    public RawResource(Class<T> type) {
        this.type = type;
    }
}
