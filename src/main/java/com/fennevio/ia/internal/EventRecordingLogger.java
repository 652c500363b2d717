package com.fennevio.ia.internal;

import java.util.Queue;

/**
 * Logger named after a source logger; every level check returns true, so callers that guard on
 * isXxxEnabled always build their messages.
 */
public final class EventRecordingLogger implements AppLogger {

	/** The name of this logger, taken from the source logger. */
	private String name;

	/** Takes the name of the given logger. */
	public EventRecordingLogger(AppLogger proxied, Queue<LoggingEvent> queue) {
		super();

		// The name is read once here; a later change of the source's name is not seen by getName.
		name = proxied.getName();
	}

	// =======================================================================
	// Identification methods.
	// =======================================================================

	/**
	 * Get my name.
	 */
	@Override
	public final String getName() { return name; }

	// =======================================================================
	// Level checks.
	// =======================================================================


	/** Returns true in all cases in this implementation. */
	@Override
	public final boolean isDebugEnabled() { return true; }

	/** Returns true in all cases in this implementation. */
	@Override
	public final boolean isErrorEnabled() { return true; }

	/** Returns true in all cases in this implementation. */
	@Override
	public final boolean isInfoEnabled() { return true; }

	/** Returns true in all cases in this implementation. */
	@Override
	public final boolean isTraceEnabled() { return true; }

	/** Returns true in all cases in this implementation. */
	@Override
	public final boolean isWarnEnabled() { return true; }

}
