/*
 * Holds a bind DN and password, and is used by both LdapHost and LdapReferral.
 */
package com.fennevio.ia.scim.ftress.ldap;

public class LdapLoginCredentials {

	private String userDn;
	private String userPassword;
	
	public LdapLoginCredentials() {
	}
	
	/**
	 * Sets only the DN; the password stays null until setUserPassword is called.
	 */
	public LdapLoginCredentials(String userDn) {
		super();
		this.userDn = userDn;
	}

	public String getUserDn() {
		return userDn;
	}


	public void setUserDn(String userDn) {
		this.userDn = userDn;
	}


	public String getUserPassword() {
		return userPassword;
	}


	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	
}
