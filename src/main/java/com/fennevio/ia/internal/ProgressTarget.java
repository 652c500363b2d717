package com.fennevio.ia.internal;

/** Takes the progress a FloatAnimatorListener reads off its animator. */
public interface ProgressTarget {
    void setProgress(float progress);
}
