/*
 * Holds a measured width, height and baseline, each starting at -1.
 */
package com.fennevio.ia.internal;

public final class BasicMeasureMeasure {

    public int baseline = -1;

    public int measuredHeight = -1;

    public int measuredWidth = -1;

    BasicMeasureMeasure() {}
}
