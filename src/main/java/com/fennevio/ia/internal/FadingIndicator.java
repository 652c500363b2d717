package com.fennevio.ia.internal;

import android.graphics.drawable.Drawable;

/**
 * What DependencyGraph.AlphaAnimatorListener fades: the drawable whose alpha follows the animation
 * and the fraction reached.
 */
public final class FadingIndicator {
    public Drawable drawable;
    public float fraction;
}
