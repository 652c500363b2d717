/*
 * Subclasses must supply bounds for a container within a parent; the weight defaults to a constant
 * 0.5.
 */
package com.fennevio.ia.internal;

import android.graphics.Rect;

public abstract class ScalingStrategy {

    static final String STRATEGY_NAME = "PreviewScalingStrategy";
    public abstract Rect computeBounds(FrameSize container, FrameSize parent);

    protected float computeWeight(FrameSize container, FrameSize parent)
    {
        return 0.5f;
    }
}
