package com.fennevio.ia.internal;

/**
 * Every call returns the same object reference that was passed to the constructor, whatever
 * context is given.
 */
public final class FixedValueSource implements ValueSource {
    private Object value;

    public FixedValueSource(Object obj) {
        this.value = obj;
    }

    // Returns the stored value regardless of the context passed in.
    @Override
    public final Object getValue(ValueContext context) {
        return this.value;
    }
}
