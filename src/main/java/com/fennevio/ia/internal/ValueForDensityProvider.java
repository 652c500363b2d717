/*
 * Ignores the request and returns whatever TextArrays.access$000() yields.
 */
package com.fennevio.ia.internal;

public final class ValueForDensityProvider implements ValueSource {
    @Override
    public final Object provide(ValueRequest request) {
        return TextArrays.access$000();
    }
}
