package com.fennevio.ia.internal;

import android.graphics.Rect;

public abstract class ScalingStrategy {

    static final String STRATEGY_NAME = "PreviewScalingStrategy";
    public abstract Rect computeBounds(PreviewSize container, PreviewSize parent);

    /**
     * The default weight is a constant 0.5, so all sizes tie unless a subclass overrides this.
     */
    protected float computeWeight(PreviewSize container, PreviewSize parent)
    {
        return 0.5f;
    }
}
