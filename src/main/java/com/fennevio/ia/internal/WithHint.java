package com.fennevio.ia.internal;

/**
 * Position holder shared with the round function while getKeyFramePosition walks a char table
 * two chars at a time.
 */
public final class WithHint {
    public int Api34Impl;
}
