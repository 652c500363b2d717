/*
 * Forwards each ValueAnimator frame to the AnimationTarget given at construction, as a float plus
 * the flag true.
 */
package com.fennevio.ia.internal;

import android.animation.ValueAnimator;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private AnimationTarget companion;

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    // The animator must produce Float values, or this cast throws.
    this.companion.onAnimatedValue(((Float) valueAnimator.getAnimatedValue()).floatValue(), true);
  }

  public AnimationUpdateListener(
      AnimationTarget companion) {
    this.companion = companion;
  }
}
