/*
 * Value holder keyed by the TIMEOUT long parameter and built with a new ValueHandler, with
 * optional initial values.
 */
package com.fennevio.ia.internal;

public final class TimeoutValueHolder extends BaseValueHolder {
    public static final Parameters.LongParameter TIMEOUT = new Parameters.LongParameter(2L);

    @Override
    public final void clearSecret() {
    }

    public TimeoutValueHolder(Value[] values) throws InitializationException {
        super(TIMEOUT, values, new ValueHandler());
    }

    public TimeoutValueHolder() throws InitializationException {
        // Passes null in place of initial values.
        super(TIMEOUT, null, new ValueHandler());
    }
}
