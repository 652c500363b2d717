package com.fennevio.ia.internal;

import kotlin.coroutines.Continuation;

/** A flow collector's slot: taken with tryAcquire, given back with release (see SingleStateSlot). */
abstract class SlotBase {
    public abstract boolean tryAcquire(Object owner);

    /** Frees the slot and returns the callbacks to resume. */
    public abstract Continuation[] release(Object owner);
}
