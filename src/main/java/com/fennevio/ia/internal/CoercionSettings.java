package com.fennevio.ia.internal;

import java.io.Serializable;

public class CoercionSettings implements Serializable {
    private static final int SHAPE_COUNT;
    public CoercionMode[] modesByShape;

    public CoercionSettings() {
        // One slot per InputShape constant. Every slot starts null until it is assigned.
        this.modesByShape = new CoercionMode[SHAPE_COUNT];
    }

    static {
        int shapeCount = InputShape.values().length;
        SHAPE_COUNT = shapeCount;
    }
}
