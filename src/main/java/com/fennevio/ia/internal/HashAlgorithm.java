/*
 * Identifier for a hash algorithm name. The name is lowercased on construction, so "SHA-256" and
 * "sha-256" are equal, and equals accepts only another HashAlgorithm with the same string form.
 */
package com.fennevio.ia.internal;

import com.nimbusds.oauth2.sdk.id.Identifier;

import net.jcip.annotations.Immutable;

@Immutable
public final class HashAlgorithm extends Identifier {

	public HashAlgorithm(String nm) { super(nm.toLowerCase()); }
	
	// creates the known values
	static {
		new HashAlgorithm("sha-256");
		new HashAlgorithm("sha-384");
		new HashAlgorithm("sha-512");
	}

	@Override
	public final boolean equals(Object o) {
		return (o instanceof HashAlgorithm) && toString().equals(o.toString());
	}
}
