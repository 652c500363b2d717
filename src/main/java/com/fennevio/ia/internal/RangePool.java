package com.fennevio.ia.internal;

/** The pool an IndexedRange belongs to. */
public class RangePool {
}
