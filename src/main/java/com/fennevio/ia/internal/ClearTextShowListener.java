/*
 * Makes the end icon visible as the show animation starts, so its first frames can be seen.
 */
package com.fennevio.ia.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ClearTextShowListener extends AnimatorListenerAdapter {
  private AppCompatRatingBar ratingBar;

  ClearTextShowListener(AppCompatRatingBar ratingBar) {
    this.ratingBar = ratingBar;
  }

  @Override
  public final void onAnimationStart(Animator animation) {
    ratingBar.endLayout.setEndIconVisible(true);
  }
}
