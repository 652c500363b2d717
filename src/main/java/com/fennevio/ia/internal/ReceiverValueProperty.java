package com.fennevio.ia.internal;

/**
 * This combines the receiver and extended property contracts and adds no members.
 */
public interface ReceiverValueProperty<T, V> extends ReceiverProperty<T, V>, ExtendedProperty<V> {
}
