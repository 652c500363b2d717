/*
 * Connection settings for one LDAP server: a primary address and port, a backup address and port,
 * a root CA certificate for LDAPS, the base node DN and the bind credentials. All values are held
 * as given, with no parsing or checks. Every field stays null until it is set.
 */
package com.fennevio.ia.scim.ftress.ldap;

public class LdapHost {

	private String address;
	/**
	 * Port is a String, so nothing here ensures it is numeric or in range; the same holds for
	 * backupPort.
	 */
	private String port;
	private String backupAddress;
	private String backupPort;
	private String ldapsRootCaCertificate;
	private String baseNodeDn;
	private LdapLoginCredentials loginCredentials;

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

	public String getBackupAddress() {
		return backupAddress;
	}

	public void setBackupAddress(String backupAddress) {
		this.backupAddress = backupAddress;
	}

	public String getBackupPort() {
		return backupPort;
	}

	public void setBackupPort(String backupPort) {
		this.backupPort = backupPort;
	}

	public String getLdapsRootCaCertificate() {
		return ldapsRootCaCertificate;
	}

	public void setLdapsRootCaCertificate(String ldapsRootCaCertificate) {
		this.ldapsRootCaCertificate = ldapsRootCaCertificate;
	}

	public String getBaseNodeDn() {
		return baseNodeDn;
	}

	public void setBaseNodeDn(String baseNodeDn) {
		this.baseNodeDn = baseNodeDn;
	}

	public LdapLoginCredentials getLoginCredentials() {
		return loginCredentials;
	}

	public void setLoginCredentials(LdapLoginCredentials loginCredentials) {
		this.loginCredentials = loginCredentials;
	}

	
}
