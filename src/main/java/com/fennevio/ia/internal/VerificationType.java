/*
 * Identifier for a verification type name, stored with its case unchanged. equals requires the
 * other object to be a VerificationType with the same string form, so "auth" and "AUTH" differ,
 * and a plain Identifier holding "auth" is not equal either.
 */
package com.fennevio.ia.internal;

import com.nimbusds.oauth2.sdk.id.Identifier;

import net.jcip.annotations.Immutable;

@Immutable
public final class VerificationType extends Identifier {

	public VerificationType(String nm) { super(nm); }

	// creates the known values
	static {
		new VerificationType("auth");
		new VerificationType("token");
		new VerificationType("kbv");
		new VerificationType("pvp");
		new VerificationType("pvr");
		new VerificationType("bvp");
		new VerificationType("bvr");
	}

	@Override
	public final boolean equals(Object o) {
		return (o instanceof VerificationType) && toString().equals(o.toString());
	}
}
