/*
 * Holds enabled feature flags as an int bit mask built from each flag's getMask value. of builds a
 * starting set from the flags that are enabled by default, and with returns a set that also has
 * one more flag.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;

public final class FeatureSet<F extends FeatureFlag> implements Serializable {

    public int bits;

    private FeatureSet(int i) {
        this.bits = i;
    }

    /**
     * Bits 0b0101 with mask 0b0100 give 0b0101, equal to bits, so the same instance comes back;
     * otherwise a new set is made and the receiver is left unchanged.
     */
    public final FeatureSet<F> with(F feature) {
        int mask = this.bits | feature.getMask();
        return mask == this.bits ? this : new FeatureSet<>(mask);
    }

    public static <F extends FeatureFlag> FeatureSet<F> of(F[] features) {
        int i = 0;
        int mask = 0;
        // More than 31 entries is rejected before any flag is read; an empty array passes and
        // yields mask 0.
        if (features.length > 31) {
            Object[] args = {features[0].getClass().getName(), Integer.valueOf(features.length)};
            throw new IllegalArgumentException(String.format("Can not use type `%s` with JacksonFeatureSet: too many entries (%d > 31)", args));
        }
        while (true) {
            int index = i;
            if (index >= features.length) {
                return new FeatureSet<>(mask);
            }
            F feature = features[index];
            if (feature.enabledByDefault()) {
                mask |= feature.getMask();
            }
            i = index + 1;
        }
    }
}
