/*
 * Fixed version value 2.0.0 that is equal to, hashes like and compares as equal to every other
 * instance, since its fields are set only to constants. It also holds an animator listener that
 * fades a drawable.
 */
package com.fennevio.ia.internal;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;

public final class DependencyGraph implements Comparable
{
    public static final DependencyGraph CURRENT;
    private final int hash;
    private final int major;
    private final int minor;
    private final int patch;
    
    /**
     * Any DependencyGraph equals any other, which fits the constant hash and compareTo returning
     * 0.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            return o instanceof DependencyGraph;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        return this.hash;
    }
    
    public DependencyGraph() {
        this.major = 2;
        this.minor = 0;
        this.patch = 0;
        // 131072 is 2 shifted left by 16, matching major 2 with minor and patch both 0.
        this.hash = 131072;
    }
    
    @Override
    public final int compareTo(final Object o) {
        // A non-DependencyGraph argument fails the cast with ClassCastException; null passes the
        // cast and then fails the not-null check.
        Intrinsics.checkNotNullParameter((DependencyGraph)o, "");
        return 0;
    }
    
    @Override
    public final String toString() {
        return new StringBuilder("2").append('.').append(0).append('.').append(0).toString();
    }
    
    static {
        CURRENT = new DependencyGraph();
    }
    
    public static final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener
    {
        private FadingIndicator params;
        
        private AlphaAnimatorListener() {
        }
        
        /**
         * Reads the animated value as a float, so the animator must produce Float values. Alpha
         * becomes the value times 255 truncated, so 0.5 gives 127, and the raw fraction is stored
         * on the indicator.
         */
        @Override
        public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
            final FadingIndicator params = this.params;
            final float floatValue;
            params.drawable.setAlpha((int)((floatValue = (float)valueAnimator.getAnimatedValue()) * 255.0f));
            params.fraction = floatValue;
        }
        
        public AlphaAnimatorListener(final FadingIndicator params) {
            this.params = params;
        }
    }
}
