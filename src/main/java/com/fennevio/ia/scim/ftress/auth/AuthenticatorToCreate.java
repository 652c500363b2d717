/*
 * Authenticator used for creation requests, adding a useActivationCode flag that is true unless
 * set otherwise.
 */
package com.fennevio.ia.scim.ftress.auth;

public class AuthenticatorToCreate extends Authenticator {

	private boolean useActivationCode = true;

	public boolean isUseActivationCode() {
		return useActivationCode;
	}

	public void setUseActivationCode(boolean useActivationCode) {
		this.useActivationCode = useActivationCode;
	}

	
	
	
}
