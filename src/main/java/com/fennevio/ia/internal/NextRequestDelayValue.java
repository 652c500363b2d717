package com.fennevio.ia.internal;

/** The wait before the next request, as NextRequestDelay.parse reads it from a response. */
final class NextRequestDelayValue extends NextRequestDelay {
    private final long delayMillis;

    NextRequestDelayValue(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    @Override
    public long getDelayMillis() {
        return delayMillis;
    }
}
