package com.fennevio.ia.internal;

/** Base of InterpolatedValue, which adds nothing to it. */
public class InterpolationBase {
}
