/*
 * Mutable holder of a start node, an end node and an int size.
 */
package com.fennevio.ia.internal;

public final class BasicMeasure {

    public MeasureNode start;
    public MeasureNode end;
    public int size;

    BasicMeasure() {
    }
}
