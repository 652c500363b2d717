package com.fennevio.ia.internal;

/**
 * Stand-in for the deep-link SDK's log switch, which can't be had here: its info lines are written
 * only while it is on, and nothing here turns it on.
 */
public final class LogSettings {
    public static boolean loggingEnabled;

    private LogSettings() {
    }
}
