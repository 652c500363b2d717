/*
 * Username and password pair. Authenticator.setPassword adds SCHEMA to the authenticator whenever
 * a non-null instance is attached.
 */
package com.fennevio.ia.scim.ftress.auth;

public class PasswordExtension {

	public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:Password";

	private String username;
	private String password;

	public String getUsername() {
	return username;
}
public void setUsername(String username) {
	this.username = username;
}
public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
