package com.fennevio.ia.internal;

/**
 * The order of constants in each enum fixes its ordinal, so new constants should go at the end.
 */
public interface LinearCurveFit {
    enum read {
        sw,
        hw
    }

    enum Api34Impl {
        NONE,
        NOLOCK,
        LOCK,
        DELAY,
        SILENT
    }

    enum IconCompatParcelizer {
        NONE,
        PASSWORD,
        DEVICE,
        BIOPASSWORD
    }
}
