package com.fennevio.ia.internal;

/**
 * Binds LoggerProvider to the app's logger facade: each name gets the logger AppLoggers gives for
 * it.
 */
public final class LoggerBinder {
    public static final LoggerBinder INSTANCE = new LoggerBinder();

    public final LoggerFactory provider = AppLoggers::forName;

    private LoggerBinder() {
    }

    public static LoggerBinder getInstance() {
        return INSTANCE;
    }
}
