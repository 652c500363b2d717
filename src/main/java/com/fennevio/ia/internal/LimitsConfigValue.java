package com.fennevio.ia.internal;

/**
 * The value class behind LimitsConfig and its builder. The builder's setters take no arguments:
 * each sets its limit to the default of the served data-transport event store (10 MiB of storage,
 * events kept one week, 80 KiB per row, batches of 200, 10 s to enter the critical section).
 */
final class LimitsConfigValue extends LimitsConfig {
    private final long longLimit;
    private final long longThreshold;
    private final int intLimit;
    private final int intThreshold;
    private final int intMaximum;

    private LimitsConfigValue(long longLimit, long longThreshold, int intLimit, int intThreshold, int intMaximum) {
        this.longLimit = longLimit;
        this.longThreshold = longThreshold;
        this.intLimit = intLimit;
        this.intThreshold = intThreshold;
        this.intMaximum = intMaximum;
    }

    @Override
    public int getIntLimit() {
        return intLimit;
    }

    @Override
    long getLongThreshold() {
        return longThreshold;
    }

    @Override
    int getIntThreshold() {
        return intThreshold;
    }

    @Override
    public long getLongLimit() {
        return longLimit;
    }

    @Override
    public int getIntMaximum() {
        return intMaximum;
    }

    static final class Builder extends LimitsConfig.Builder {
        private long longLimit;
        private long longThreshold;
        private int intLimit;
        private int intThreshold;
        private int intMaximum;

        @Override
        Builder longLimit() {
            longLimit = 10L * 1024 * 1024;
            return this;
        }

        @Override
        Builder longThreshold() {
            longThreshold = 7L * 24 * 60 * 60 * 1000;
            return this;
        }

        @Override
        Builder intLimit() {
            intLimit = 200;
            return this;
        }

        @Override
        Builder intThreshold() {
            intThreshold = 10000;
            return this;
        }

        @Override
        Builder intMaximum() {
            intMaximum = 80 * 1024;
            return this;
        }

        @Override
        LimitsConfig build() {
            return new LimitsConfigValue(longLimit, longThreshold, intLimit, intThreshold, intMaximum);
        }
    }
}
