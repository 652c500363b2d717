package com.fennevio.ia.internal;

import java.io.InputStream;
import java.io.Reader;
import java.io.Serializable;

/**
 * A source that gives access to its contents via a {@link Reader} or an {@link InputStream}.
 */
public abstract class StreamSource implements Serializable {

    /**
     * Subclasses expose the same contents as characters or as bytes, and they must stay
     * serializable.
     */
    public abstract Reader asReader();

    public abstract InputStream openStream();

    public abstract InputStream openBuffer();

}
