package com.fennevio.ia.internal;

/** What preload.onEvent is handed; it names no members. */
public class onDragEvent {
}
