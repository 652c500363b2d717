/*
 * Orders FrameSize values by the weight a scaling strategy gives each one against a fixed layout
 * size, with the heaviest first.
 */
package com.fennevio.ia.internal;

import java.util.Comparator;

final class WeightComparator implements Comparator {
    private FrameSize anchor;
    private ScalingStrategy bias;

    WeightComparator(ScalingStrategy strategy, FrameSize layout) {
        bias = strategy;
        anchor = layout;
    }

    @Override
    public final int compare(Object first, Object second) {
        FrameSize firstSize = (FrameSize) first;
        FrameSize secondSize = (FrameSize) second;
        float w1 = bias.computeWeight(firstSize, anchor);
        float w2 = bias.computeWeight(secondSize, anchor);
        // The arguments are swapped so higher weights sort first: weights 0.8 and 0.3 give -1, so
        // the 0.8 size goes ahead.
        int result = Float.compare(w2, w1);
        return result;
    }
}
