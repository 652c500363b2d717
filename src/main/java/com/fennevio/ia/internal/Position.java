package com.fennevio.ia.internal;

/** A position in a sequence, by index (NodePair prints it). */
public class Position {
    public int index;
}
