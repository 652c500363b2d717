/*
 * Declares five numeric limits, two long and three int, as abstract getters paired with matching
 * no-argument builder steps, and exposes a shared DEFAULT built by running every step on the
 * LimitsConfigValue builder.
 */
package com.fennevio.ia.internal;

public abstract class LimitsConfig {
    /**
     * Package-private, so only classes in this package can subclass it.
     */
    LimitsConfig() {
    }

    public abstract int getIntLimit();

    abstract long getLongThreshold();

    abstract int getIntThreshold();

    public abstract long getLongLimit();

    public abstract int getIntMaximum();

    abstract static class Builder {
        abstract Builder longLimit();

        abstract Builder longThreshold();

        abstract Builder intLimit();

        abstract Builder intThreshold();

        abstract Builder intMaximum();

        abstract LimitsConfig build();
    }

    /**
     * The builder steps take no arguments, so the values in DEFAULT come entirely from the
     * LimitsConfigValue builder's own implementation.
     */
    public static final LimitsConfig DEFAULT = new LimitsConfigValue.Builder().intMaximum().longThreshold().longLimit().intLimit().intThreshold().build();
}
