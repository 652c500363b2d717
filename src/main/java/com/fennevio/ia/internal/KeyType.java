package com.fennevio.ia.internal;

import java.io.Serializable;

import net.jcip.annotations.Immutable;

/**
 * Key type, such as EC, RSA, oct or OKP.
 */
@Immutable
public final class KeyType implements Serializable {

	
	/**
	 * Elliptic Curve cryptography.
	 */
	public static final KeyType EC;


	/**
	 * RSA cryptography.
	 */
	public static final KeyType RSA;


	/**
	 * Symmetric key cryptography.
	 */
	public static final KeyType OCT;


	/**
	 * Edwards curve key for elliptic curve signatures and key agreement.
	 */
	public static final KeyType OKP;


	/**
	 * The key type string value.
	 */
	final String value;


	static {
		// the requirement level of each type is read but not kept
		Requirement ecRequirement = Requirement.RECOMMENDED;
		EC = new KeyType("EC");
		Requirement rsaRequirement = Requirement.REQUIRED;
		RSA = new KeyType("RSA");
		Requirement octRequirement = Requirement.OPTIONAL;
		OCT = new KeyType("oct");
		Requirement okpRequirement = Requirement.OPTIONAL;
		OKP = new KeyType("OKP");
	}


	/**
	 * Creates a new key type. To enforce immutability this class:
	 *
	 * <ul>
	 *     <li>Does not define public or protected constructors.</li>
	 *     <li>Only permits instantiation from within itself, that is, the
	 *         {@link #parse} method</li>
	 *     <li>Is marked final, i.e. cannot be subclassed</li>
	 * </ul>
	 *
	 * @param value The key type string, must not be {@code null}.
	 */
	private KeyType(final String value) {
		
		// A null value is rejected so that hashCode, equals and toString can use it without
		// checks.
		if (value == null)
			throw new IllegalArgumentException("The key type value must not be null");

		this.value = value;
	}
	

	@Override
	public final int hashCode() {
		
		return value.hashCode();
	}


	@Override
	public final boolean equals(final Object object) {

		// Equality is by the type string and is case-sensitive, matching hashCode; an instance
		// from parse equals the constant with the same string.
		return object instanceof KeyType && toString().equals(object.toString());
	}


	@Override
	public final String toString() {
		
		return value;
	}


	/**
	 * Parses the specified key type string.
	 * 
	 * @param keyType The key type string to parse. Must not be {@code null}.
	 * 
	 * @return The key type.
	 */
	public static KeyType parse(final String keyType) {

		if (keyType == null)
			throw new IllegalArgumentException("The key type to parse must not be null");

		// Known strings return the shared constants; matching is exact, so "ec" does not give EC.
		if (keyType.equals(EC.value))
			return EC;

		if (keyType.equals(RSA.value))
			return RSA;

		if (keyType.equals(OCT.value))
			return OCT;

		if (keyType.equals(OKP.value))
			return OKP;

		// Any other string is accepted as a new key type rather than rejected.
		return new KeyType(keyType);
	}
}
