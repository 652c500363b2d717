/*
 * Applies each frame of a ValueAnimator as the alpha of the owner's fadeView. The animator must
 * produce Float values, or the cast here throws.
 */
package com.fennevio.ia.internal;

import android.animation.ValueAnimator;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private FadingViewController owner;

    public AlphaUpdateListener(FadingViewController owner) {
        this.owner = owner;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.owner.fadeView.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
