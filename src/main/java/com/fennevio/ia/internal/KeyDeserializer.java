package com.fennevio.ia.internal;

import com.fasterxml.jackson.databind.DeserializationContext;
import java.io.IOException;

public abstract class KeyDeserializer {

    public static abstract class Base extends KeyDeserializer{}

    /**
     * Subclasses turn a key string into an object using the given context. Any failure is reported
     * as IOException.
     */
    public abstract Object deserializeKey(String behaviors, DeserializationContext fieldClass) throws IOException;
}
