package com.fennevio.ia.internal;

/**
 * Read-only view of one logged event; accessors may return null.
 */
public interface LoggingEvent {
    Marker getMarker();

    EventLevel getLevel();

    Throwable getCause();

    String getName();

    Object[] getValues();
}
