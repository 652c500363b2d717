/*
 * Forwards each animation frame's value, cast to float, to the target's setProgress; the animator
 * must produce Float values or the cast fails.
 */
package com.fennevio.ia.internal;

import android.animation.ValueAnimator;

public final class FloatAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    private ProgressTarget target;

    public FloatAnimatorListener(ProgressTarget target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator va) {
        float progress = (float)va.getAnimatedValue();
        target.setProgress(progress);
    }
}
