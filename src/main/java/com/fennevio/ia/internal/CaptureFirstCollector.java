package com.fennevio.ia.internal;

public final class CaptureFirstCollector implements ValueCollector {
    private Holders.ObjectHolder target;

    public CaptureFirstCollector(final Holders.ObjectHolder target) {
        this.target = target;
    }

    @Override
    public final Object emit(final Object value, final Resumable resumable) {
        // The holder is written before the abort exception is thrown, so the value survives the
        // abort.
        this.target.value = value;
        // Stops the collection after the first value.
        throw new AbortCollectionException(this);
    }
}
