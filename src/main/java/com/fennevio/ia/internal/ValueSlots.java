/*
 * Holds an owner and parallel values and handlers arrays of one fixed size, with count starting at
 * zero.
 */
package com.fennevio.ia.internal;

final class ValueSlots {
    public final SlotOwner owner;
    final Object[] values;
    int count;
    final SlotHandler<Object>[] handlers;

    public ValueSlots(SlotOwner owner, int size) {
        this.owner = owner;
        this.values = new Object[size];
        this.handlers = new SlotHandler[size];
    }
}
