package com.fennevio.ia.scim.ftress.policyV2;

/**
 * Authenticator Policy object used when creating a policy
 * 
 */
public class AuthenticatorPolicyToCreate extends AuthenticatorPolicy {
	/**
	 * The only field added to AuthenticatorPolicy for the create request.
	 */
	private String copyFrom;

	public String getCopyFrom() {
		return this.copyFrom;
	}

	public void setCopyFrom(String copyFrom) {
		this.copyFrom = copyFrom;
	}
}
