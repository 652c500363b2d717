package com.fennevio.ia.internal;

/**
 * The app's logging facade: a named logger that tells which levels are enabled.
 */
public interface AppLogger {
    String getName();

    boolean isTraceEnabled();

    boolean isDebugEnabled();

    boolean isInfoEnabled();

    boolean isWarnEnabled();

    boolean isErrorEnabled();
}
