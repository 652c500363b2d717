package com.fennevio.ia.internal;

/** A cancellation that a CancelHandler reads. */
public class CancelSignal {
}
