package com.fennevio.ia.internal;

/** An event that a RowObserver is told of; it names no members. */
public class RowEvent {
}
