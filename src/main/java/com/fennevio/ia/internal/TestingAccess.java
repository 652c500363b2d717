package com.fennevio.ia.internal;

/** What ResourceLookup.getOpenForTesting hands out for a class: the class it was made for. */
public final class TestingAccess<T> {
    public final Class<T> type;

    public TestingAccess(Class<T> type) {
        this.type = type;
    }
}
