package com.fennevio.ia.internal;

import android.animation.ValueAnimator;
import android.view.View;

/** Holds the Applier type, which sets an animator's current value on a view (AlphaAnimationApplier). */
public final class ViewAnimations {
    public interface Applier {
        void applyAnimatedValue(ValueAnimator animator, View view);
    }

    private ViewAnimations() {
    }
}
