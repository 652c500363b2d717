/*
 * Holds the issuer URI and client id of the user authentication endpoint for a ScimFedDatasource,
 * both null until set.
 */
package com.fennevio.ia.scim.ftress.ldap;

public class ScimFedUserAuthentication {
	private String issuerUri;
	private String clientId;

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getIssuerUri() {
		return issuerUri;
	}

	public void setIssuerUri(String issuerUri) {
		this.issuerUri = issuerUri;
	}
}
