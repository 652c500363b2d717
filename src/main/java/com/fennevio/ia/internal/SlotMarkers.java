package com.fennevio.ia.internal;

import kotlinx.coroutines.internal.Symbol;

/** The marker a taken state slot holds until a value comes (see SingleStateSlot). */
final class SlotMarkers {
    private static final Symbol PENDING = new Symbol("PENDING");

    private SlotMarkers() {
    }

    static Object pending() {
        return PENDING;
    }
}
