package com.fennevio.ia.internal;

public abstract class KeyDeserializer {

    public static abstract class Base extends KeyDeserializer{}

    /**
     * Subclasses turn a key string into an object using the given context. Any failure is reported
     * as DeserializationException.
     */
    public abstract Object deserializeKey(String behaviors, DeserializationContext fieldClass) throws DeserializationException;
}
