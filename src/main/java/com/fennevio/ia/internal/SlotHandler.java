package com.fennevio.ia.internal;

/** The handler of one slot of a ValueSlots; it names no members. */
public interface SlotHandler<T> {
}
