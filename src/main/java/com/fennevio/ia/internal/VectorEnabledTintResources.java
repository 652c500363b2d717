/*
 * Holds a point estimate with a size (spread) and a count of how many observations have been
 * merged into it. matches tests whether a new observation lies close enough and has a compatible
 * size, and accumulate folds one in as a running average, returning a new instance rather than
 * changing this one.
 */
package com.fennevio.ia.internal;

import com.google.zxing.ResultPoint;

public final class VectorEnabledTintResources extends ResultPoint {
    public final float spread;
    public final int count;

    VectorEnabledTintResources(float x, float y, float spread) {
        this(x, y, spread, 1);
    }

    private VectorEnabledTintResources(float x, float y, float spread, int count) {
        super(x, y);
        this.spread = spread;
        this.count = count;
    }

    /**
     * Both coordinates must lie within size of the centre; the sizes then match when they differ
     * by at most 1 or by at most this spread, e.g. spread 4 and size 7 differ by 3 and are
     * accepted.
     */
    final boolean matches(float size, float y, float x) {
        if (Math.abs(y - getY()) <= size && Math.abs(x - getX()) <= size) {
            float diffA = Math.abs(size - this.spread);
            return diffA <= 1.0f || diffA <= this.spread;
        }
        return false;
    }

    // Averages this estimate with a new one, weighted by the number of estimates so far.
    final VectorEnabledTintResources accumulate(float newY, float newX, float newSpread) {
        int newCount = this.count + 1;
        float centerX = getX();
        float centerY = getY();
        // Each old value is weighted by count, e.g. count 1 at x 10 merged with new x 14 gives (10
        // + 14) / 2 = 12.
        float spread = newCount;
        float nearX = ((float)this.count * centerX + newX) / spread;
        float nearY = ((float)this.count * centerY + newY) / spread;
        float nearZ = ((float)this.count * this.spread + newSpread) / spread;
        return new VectorEnabledTintResources(nearX, nearY, nearZ, newCount);
    }
}
