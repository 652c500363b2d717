/*
 * Interpolates between two Rects for Android property animators, moving each edge linearly with
 * the animation fraction. When built with a reusable Rect, every call overwrites that same object
 * and returns it. A caller who keeps a result must copy it before the next frame.
 */
package com.fennevio.ia.internal;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public final class ReusableRectEvaluator implements TypeEvaluator {
    // When set, results are written into this rect instead of a new one.
    private Rect reusable;

    public ReusableRectEvaluator() {
    }

    public ReusableRectEvaluator(Rect reusable) {
        this.reusable = reusable;
    }

    @Override
    public final Object evaluate(float f, Object startValue, Object endValue) {
        Rect start = (Rect) startValue;
        Rect end = (Rect) endValue;
        // Each edge is start + (end - start) * f, cut toward zero. For left going from 0 to 100, f
        // = 0.25 gives 25 and f = 0.333 gives 33.
        int left = start.left + ((int) (((float) (end.left - start.left)) * f));
        int top = start.top + ((int) (((float) (end.top - start.top)) * f));
        int right = start.right + ((int) (((float) (end.right - start.right)) * f));
        int bottom = start.bottom + ((int) (((float) (end.bottom - start.bottom)) * f));
        Rect target = this.reusable;
        if (target == null) {
            return new Rect(left, top, right, bottom);
        }
        // Only the reusable Rect's edges are changed; the start and end Rects are left as they
        // are.
        target.set(left, top, right, bottom);
        return this.reusable;
    }
}
