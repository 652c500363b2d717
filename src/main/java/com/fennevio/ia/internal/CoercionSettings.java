package com.fennevio.ia.internal;

import java.io.Serializable;
import com.fasterxml.jackson.databind.cfg.CoercionInputShape;

public class CoercionSettings implements Serializable {
    private static final int SHAPE_COUNT;
    public CoercionMode[] modesByShape;

    public CoercionSettings() {
        // One slot per CoercionInputShape constant. Every slot starts null until it is assigned.
        this.modesByShape = new CoercionMode[SHAPE_COUNT];
    }

    static {
        int shapeCount = CoercionInputShape.values().length;
        SHAPE_COUNT = shapeCount;
    }
}
