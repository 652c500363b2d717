/*
 * A ResultPoint position that also keeps the estimated module size given to its package-private
 * constructor.
 */
package com.fennevio.ia.internal;

import com.google.zxing.ResultPoint;

public final class AlignmentPattern extends ResultPoint {
    final float estimatedModuleSize;

    AlignmentPattern(float posX, float posY, float estimatedModuleSize) {
        super(posX, posY);
        this.estimatedModuleSize = estimatedModuleSize;
    }
}
