package com.fennevio.ia.internal;

public abstract class LongDef extends ActivityResultContracts {
    protected LongDef(String str, parseResult result, Throwable th) {
        super(str, result, th);
    }

    public LongDef(String str) {
        super(str);
    }

    /**
     * Passes a null cause.
     */
    protected LongDef(String str, parseResult result) {
        this(str, result, null);
    }

    /**
     * Passes a null result with the cause.
     */
    public LongDef(String str, Throwable th) {
        this(str, null, th);
    }

    public abstract void prependPath(Object obj, int i);

    public abstract void prependPath(Object obj, String str);
}
