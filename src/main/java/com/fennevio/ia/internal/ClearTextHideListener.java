/*
 * Hides the end icon once the hide animation finishes, so the icon stays on screen while it
 * shrinks.
 */
package com.fennevio.ia.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ClearTextHideListener extends AnimatorListenerAdapter {
  private AppCompatRatingBar ratingBar;

  ClearTextHideListener(AppCompatRatingBar ratingBar) {
    this.ratingBar = ratingBar;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    ratingBar.endLayout.setEndIconVisible(false);
  }
}
