/*
 * Identifier for a proofing method name, kept exactly as given with no case folding. Two instances
 * are equal only when both are ProofingMethod with matching string forms, so another Identifier
 * subclass with the same text is not equal.
 */
package com.fennevio.ia.internal;

import com.nimbusds.oauth2.sdk.id.Identifier;

import net.jcip.annotations.Immutable;

@Immutable
public final class ProofingMethod extends Identifier {
	public ProofingMethod(String nm) { super(nm); }

	// creates the known values
	static {
		new ProofingMethod("pipp");
		new ProofingMethod("sripp");
		new ProofingMethod("eid");
		new ProofingMethod("uripp");
		new ProofingMethod("onsite");
	}

	@Override
	public final boolean equals(Object o) {
		return (o instanceof ProofingMethod) && toString().equals(o.toString());
	}
}
