/*
 * Copies a ValueAnimator's current animated value onto a view's alpha; the animator must produce
 * Float values or the cast fails.
 */
package com.fennevio.ia.internal;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaAnimationApplier implements ViewAnimations.Applier {
    @Override
    public final void applyAnimatedValue(ValueAnimator animator, View view) {
        Object animatedValue = animator.getAnimatedValue();
        view.setAlpha(((Float)animatedValue).floatValue());
    }
}
