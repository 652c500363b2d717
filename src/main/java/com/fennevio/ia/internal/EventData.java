package com.fennevio.ia.internal;

/** An event that an EventHandler receives. */
public class EventData {
}
