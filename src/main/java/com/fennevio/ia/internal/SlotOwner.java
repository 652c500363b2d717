package com.fennevio.ia.internal;

/** The owner of a ValueSlots; it names no members. */
public interface SlotOwner {
}
