/*
 * Checked exception base whose fillInStackTrace records nothing, so no stack trace is captured;
 * SURE_FIRE_ACTIVE is true when the surefire.test.class.path property exists.
 */
package com.fennevio.ia.internal;

public abstract class ProbeException extends Exception
{
	protected static final boolean SURE_FIRE_ACTIVE = System.getProperty("surefire.test.class.path") != null;
	protected static final StackTraceElement[] EMPTY_STACK = new StackTraceElement[0];

	ProbeException()
	{
	}

	ProbeException(final Throwable cause)
	{
		super(cause);
	}

	@Override
	public final Throwable fillInStackTrace()
	{
		synchronized (this)
		{
			return null;
		}
	}
}
