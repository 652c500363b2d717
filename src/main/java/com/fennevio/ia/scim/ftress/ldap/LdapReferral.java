/*
 * Describes one referral server for an LdapDatasource: its address, its port as a string, and its
 * own login credentials, kept apart from the host's.
 */
package com.fennevio.ia.scim.ftress.ldap;

public class LdapReferral {
	
	private String address;
	private String port;
	private LdapLoginCredentials loginCredentials;

	
	public LdapReferral() {
	}


	/**
	 * Stores the given credentials object itself, so later changes to it show through this
	 * referral.
	 */
	public LdapReferral(String address, String port, LdapLoginCredentials loginCredentials) {
		super();
		this.address = address;
		this.port = port;
		this.loginCredentials = loginCredentials;
	}


	public String getAddress() {
		return address;
	}


	public void setAddress(String address) {
		this.address = address;
	}


	public String getPort() {
		return port;
	}


	public void setPort(String port) {
		this.port = port;
	}


	public LdapLoginCredentials getLoginCredentials() {
		return loginCredentials;
	}


	public void setLoginCredentials(LdapLoginCredentials loginCredentials) {
		this.loginCredentials = loginCredentials;
	}
	
	

}
