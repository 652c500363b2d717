/*
 * Returns one fixed object for every request and ignores the request's contents.
 */
package com.fennevio.ia.internal;

public final class FixedValueProvider implements ValueProvider {
    private Object value;

    public FixedValueProvider(Object value) {
        this.value = value;
    }

    @Override
    public final Object get(ValueRequest request) {
        return this.value;
    }
}
