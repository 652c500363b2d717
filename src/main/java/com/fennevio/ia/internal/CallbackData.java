package com.fennevio.ia.internal;

/** What OverflowMenuCallback.onOverflowMenuChanged is handed; it names no members. */
public class CallbackData {
}
