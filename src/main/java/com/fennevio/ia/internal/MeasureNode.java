package com.fennevio.ia.internal;

/** A start or end node of a BasicMeasure. */
public class MeasureNode {
}
