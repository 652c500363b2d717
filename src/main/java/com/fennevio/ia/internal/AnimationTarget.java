package com.fennevio.ia.internal;

/** Takes each animated value an AnimationUpdateListener reads off its animator. */
public interface AnimationTarget {
    void onAnimatedValue(float value, boolean animating);
}
