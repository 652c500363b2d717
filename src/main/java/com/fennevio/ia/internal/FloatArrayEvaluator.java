package com.fennevio.ia.internal;

import android.animation.TypeEvaluator;

public final class FloatArrayEvaluator implements TypeEvaluator<float[]> {
    private float[] cache;

    // Writes into the array given at construction when there is one, else into a new array each call.
    @Override
    public final float[] evaluate(float f, float[] start, float[] end) {
        float[] result = this.cache;
        if (result == null) {
            result = new float[start.length];
        }
        // The length comes from the result array, so start and end must each be at least that
        // long.
        for (int i = 0; i < result.length; i++) {
            // Linear interpolation. For example, start 2, end 10 and f 0.25 give 4. An f outside 0
            // to 1 extrapolates past the ends.
            result[i] = ((start[i] + ((end[i] - start[i]) * f)));
        }
        return result;
    }

    public FloatArrayEvaluator(float[] cache) {
        this.cache = cache;
    }
}
