/*
 * Rule set built on BaseRules that adds one numeric bioClass value and prints it.
 */
package com.fennevio.ia.internal;

public final class AuthenticationRules extends BaseRules {
	public long bioClass;

	@Override
	public final String toString() {
		// A bioClass of 3 gives "AuthenticationRules{bioClass=3}".
		StringBuilder builder = new StringBuilder();
		builder.append("AuthenticationRules{bioClass=");
		builder.append(this.bioClass);
		builder.append('}');
		return builder.toString();
	}
}
