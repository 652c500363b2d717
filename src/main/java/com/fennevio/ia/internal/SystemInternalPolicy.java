package com.fennevio.ia.internal;

import java.math.BigInteger;

public final class SystemInternalPolicy extends Debug
{
	public static final PolicyDescriptor.Id LONG_ONE = new PolicyDescriptor.Id(1L);

	/**
	 * labels may be null; the no-argument constructor passes null.
	 */
	public SystemInternalPolicy(final PolicyLabel[] labels) throws PolicyException
	{
		super(LONG_ONE, labels, new PolicySettings());

		setMode(PolicyConfig.Mode.NONE.name());

		clear();
	}

	public SystemInternalPolicy() throws PolicyException
	{
		this(null);
	}

	public final char[] readChars()
	{
		return (char[]) Attributes.valueOf(findEntry("static"));
	}

	@Override
	public final void onRelease()
	{
	}

	@Override
	public final String toString()
	{
		return "SystemInternalPolicy";
	}

	// Stores a newly generated random value under "static" when none is present yet
	private void clear() throws PolicyException
	{
		try
		{
			// Keeps an existing value, so repeated construction over the same entries leaves it
			// unchanged.
			if (ValueChecks.isEmpty((Object) (char[]) Attributes.valueOf(findEntry("static"))))
			{
				// 130 random bits in base 32 give at most 26 characters, since 130 / 5 = 26.
				addEntry(Attributes.create("static", new BigInteger(130, RandomProvider.getInstance()
					.getSecureRandom()).toString(32).toCharArray()));
			}
		}
		catch (final Throwable t)
		{
			// Any failure here, including from the random source, surfaces as PolicyException.
			throw new PolicyException("Cannot initialize System Policy");
		}
	}
}
