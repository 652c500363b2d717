package com.fennevio.ia.internal;

/**
 * LoggingEvent whose every accessor returns null, so callers must null-check each field before
 * use.
 */
public final class EmptyLoggingEvent implements LoggingEvent {
    @Override
    public final String getName() {
        return null;
    }

    @Override
    public final Object[] getValues() {
        return null;
    }

    @Override
    public final Marker getMarker() {
        return null;
    }

    @Override
    public final NamedLogger.Level getLevel() {
        return null;
    }

    @Override
    public final Throwable getCause() {
        return null;
    }
}
