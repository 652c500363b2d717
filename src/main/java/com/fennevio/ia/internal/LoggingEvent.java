package com.fennevio.ia.internal;

/**
 * Read-only view of one logged event; accessors may return null.
 */
public interface LoggingEvent {
    Marker getMarker();

    NamedLogger.Level getLevel();

    Throwable getCause();

    String getName();

    Object[] getValues();
}
