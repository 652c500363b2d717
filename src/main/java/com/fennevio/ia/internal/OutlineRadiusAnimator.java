package com.fennevio.ia.internal;

import android.animation.ValueAnimator;
import android.graphics.Rect;

public final class OutlineRadiusAnimator implements ValueAnimator.AnimatorUpdateListener {
    private RoundedOutlineView owner;
    private float startValue;
    private float endValue;
    private Rect bounds;

    public OutlineRadiusAnimator(RoundedOutlineView owner, float f, float f2, Rect rect) {
        this.owner = owner;
        this.startValue = f;
        this.endValue = f2;
        this.bounds = rect;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // E.g. a start of 0, an end of 16 and a fraction of 0.25 give a radius of 4.
        this.owner.outline.setRoundRect(this.bounds.left, this.bounds.top, this.bounds.right, this.bounds.bottom, this.startValue + (animator.getAnimatedFraction() * (this.endValue - this.startValue)));
    }
}
