/*
 * Abstract Jackson processing exception. Each constructor passes a message, an optional source
 * location and an optional cause to JsonProcessingException. Subclasses implement prependPath to
 * add path segments, either by index or by property name.
 */
package com.fennevio.ia.internal;

import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonProcessingException;

public abstract class LongDef extends JsonProcessingException {
    protected LongDef(String str, JsonLocation result, Throwable th) {
        super(str, result, th);
    }

    public LongDef(String str) {
        super(str);
    }

    protected LongDef(String str, JsonLocation result) {
        this(str, result, null);
    }

    /**
     * Keeps the cause but passes a null location.
     */
    public LongDef(String str, Throwable th) {
        this(str, null, th);
    }

    public abstract void prependPath(Object obj, int i);

    public abstract void prependPath(Object obj, String str);
}
