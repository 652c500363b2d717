/*
 * Sizes small, medium and large items so that each count times its size fills a given space, then
 * picks the best mix of counts. find tries every combination of the given large, medium and small
 * counts in nested order. It builds one Arrangement per combination, with a priority that rises by
 * one per try. Each constructor solves the sizes and scores them, and find keeps the lowest score.
 * Callers read the result from the public size and count fields.
 */
package com.fennevio.ia.internal;

import androidx.core.math.MathUtils;

public final class Arrangement {
    private float cost;
    /**
     * Position of this candidate in find's enumeration, starting at 1. It multiplies the cost, so
     * of two equal deviations the earlier candidate scores lower.
     */
    private int priority;
    public float smallSize;
    public int smallCount;
    public float mediumSize;
    public int mediumCount;
    public float largeSize;
    public int largeCount;

    // Cost grows with the distance from the target large size; invalid size orderings cost Float.MAX_VALUE.
    private Arrangement(int priority, float targetSmallSize, float minSmallSize, float maxSmallSize, int smallCount,
            float targetMediumSize, int mediumCount, float targetLargeSize, int largeCount, float availableSpace) {
        this.priority = priority;
        float clamped = MathUtils.clamp(targetSmallSize, minSmallSize, maxSmallSize);
        this.smallSize = clamped;
        this.smallCount = smallCount;
        this.mediumSize = targetMediumSize;
        this.mediumCount = mediumCount;
        this.largeSize = targetLargeSize;
        this.largeCount = largeCount;
        // Space left over if every item took its target size. A positive value grows each small
        // item and a negative one shrinks it, in both cases only as far as the min/max bounds
        // allow.
        float delta = availableSpace
                - (largeCount * targetLargeSize + targetMediumSize * mediumCount + smallCount * clamped);
        if (smallCount > 0 && delta > 0.0F) {
            this.smallSize = clamped + Math.min(delta / smallCount, maxSmallSize - clamped);
        } else if (smallCount > 0 && delta < 0.0F) {
            this.smallSize = clamped + Math.max(delta / smallCount, minSmallSize - clamped);
        }
        // With no small items, the small size is forced to 0 so it drops out of the large-size
        // equation below.
        int currentSmallCount = this.smallCount;
        float small;
        if (currentSmallCount > 0) {
            small = this.smallSize;
        } else {
            small = 0.0F;
        }
        this.smallSize = small;
        int currentMediumCount = this.mediumCount;
        float halfMedium = currentMediumCount / 2.0F;
        // Medium size is defined as the mean of small and large, so each medium item counts as
        // half a small plus half a large, and solving for large makes the total exactly
        // availableSpace. Example: space 100, two small at 10, two medium and one large give large
        // = (100 - 3*10) / 2 = 35 and medium 22.5.
        float large = (availableSpace - (currentSmallCount + halfMedium) * (currentSmallCount <= 0 ? 0.0F : small))
                / (largeCount + halfMedium);
        this.largeSize = large;
        float medium = this.mediumSize = (small + large) / 2.0F;
        // Moves space between the medium and large items toward the target large size, capped at
        // 10% of the total medium size, and keeps the total unchanged. Continuing the example with
        // target 40: difference 5, cap 4.5, so medium becomes 20.25 and large 39.5.
        if (currentMediumCount > 0 && large != targetLargeSize) {
            float difference = (targetLargeSize - large) * largeCount;
            float shift = Math.min(Math.abs(difference), medium * 0.1F * currentMediumCount);
            if (difference > 0.0F) {
                this.mediumSize -= shift / this.mediumCount;
                this.largeSize += shift / largeCount;
            } else {
                this.mediumSize += shift / this.mediumCount;
                this.largeSize -= shift / largeCount;
            }
        }
        float computedCost;
        // With all three kinds present the sizes must run large > medium > small. The example
        // passes and scores 0.5 times its priority.
        if (largeCount > 0 && this.smallCount > 0 && this.mediumCount > 0) {
            float currentLarge = this.largeSize;
            float currentMedium = this.mediumSize;
            if (currentLarge > currentMedium && currentMedium > this.smallSize) {
                computedCost = Math.abs(targetLargeSize - this.largeSize) * this.priority;
            } else {
                computedCost = Float.MAX_VALUE;
            }
        } else if (largeCount <= 0 || this.smallCount <= 0 || this.largeSize > this.smallSize) {
            // Reached when large or small items are absent, or when large is bigger than small.
            computedCost = Math.abs(targetLargeSize - this.largeSize) * this.priority;
        } else {
            computedCost = Float.MAX_VALUE;
        }
        this.cost = computedCost;
    }

    private Arrangement() {
    }

    @Override
    public final String toString() {
        return new StringBuilder("Arrangement [priority=").append(priority).append(", smallCount=").append(smallCount)
                .append(", smallSize=").append(smallSize).append(", mediumCount=").append(mediumCount)
                .append(", mediumSize=").append(mediumSize).append(", largeCount=").append(largeCount)
                .append(", largeSize=").append(largeSize).append(", cost=").append(cost).append("]").toString();
    }

    // Returns the first zero-cost arrangement, otherwise the cheapest one.
    public static Arrangement find(float availableSpace, float targetSmallSize, float minSmallSize, float maxSmallSize,
            int[] smallCounts, float targetMediumSize, int[] mediumCounts, float targetLargeSize, int[] largeCounts) {
        Arrangement best = null;
        int priority = 1;
        for (int largeCount : largeCounts) {
            for (int mediumCount : mediumCounts) {
                for (int smallCount : smallCounts) {
                    Arrangement candidate = new Arrangement(priority, targetSmallSize, minSmallSize, maxSmallSize,
                            smallCount, targetMediumSize, mediumCount, targetLargeSize, largeCount, availableSpace);
                    // The comparison is strict, so on equal cost the earlier candidate stays.
                    if (best == null || candidate.cost < best.cost) {
                        if (candidate.cost == 0.0F) {
                            return candidate;
                        }
                        best = candidate;
                    }
                    priority++;
                }
            }
        }
        // Empty count arrays leave best null, and null is returned.
        return best;
    }
}
