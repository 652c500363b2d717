/*
 * Abstract value that pairs a byte array with a sequence of Entry items, created through its
 * abstract Builder's setters and build.
 */
package com.fennevio.ia.internal;

public abstract class EncodedEntries {

    public static abstract class Builder {
        public abstract EncodedEntries build();

        public abstract Builder setBytes(byte[] bytes);

        public abstract Builder setEntries(Iterable<Entry> entries);
    }

    public abstract byte[] getBytes();

    public abstract Iterable<Entry> getEntries();
}
