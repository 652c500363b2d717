package com.fennevio.ia.internal;

import com.google.zxing.ResultPoint;

/** Stand-in (camera library): a point found by the decoder, in preview coordinates. */
public final class DetectedPoint {
    public final float x;
    public final float y;

    public DetectedPoint(ResultPoint point) {
        this.x = point.getX();
        this.y = point.getY();
    }
}
