/*
 * Protection policy with id 1 and type NONE that keeps a secret as characters in the "static"
 * attribute. Construction runs clear(), which fills that attribute with fresh random characters
 * when it is empty. readChars and getSecret return the secret, and getKeyStoreParameters encodes
 * it as UTF-8.
 */
package com.fennevio.ia.internal;

import java.math.BigInteger;

public final class SystemInternalPolicy extends ProtectionPolicy
{
	public static final ProtectionPolicy.Id LONG_ONE = new ProtectionPolicy.Id(1L);
	public static final ProtectionPolicy.Id ID = LONG_ONE;

	public SystemInternalPolicy(final Attribute[] labels) throws PolicyException
	{
		super(LONG_ONE, StoreConstants.PolicyType.NONE.name(), labels, new NoLockPolicy());

		clear();
	}

	public SystemInternalPolicy() throws PolicyException
	{
		this(null);
	}

	public final char[] readChars()
	{
		return (char[]) Attributes.valueOf(attribute("static"));
	}

	public final char[] getSecret()
	{
		return readChars();
	}

	/**
	 * The salt of the store's key store file: the "static" value's characters as UTF-8 bytes.
	 */
	public final byte[] getKeyStoreParameters()
	{
		return new String(readChars()).getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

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
			if (getKeyFramePosition.isEmptyValue((Object) (char[]) Attributes.valueOf(attribute("static"))))
			{
				// 130 random bits written in base 32 give at most 26 characters, each 0-9 or a-v.
				setAttribute(Attributes.create("static", new BigInteger(130, RandomProvider.getInstance()
					.getSecureRandom()).toString(32).toCharArray()));
			}
		}
		catch (final Throwable t)
		{
			// Any failure here, whether from reading or writing the attribute or from the random
			// source, surfaces as this PolicyException and fails the constructor.
			throw new PolicyException("Cannot initialize System Policy");
		}
	}
}
