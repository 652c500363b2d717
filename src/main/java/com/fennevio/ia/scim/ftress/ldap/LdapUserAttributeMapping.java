/*
 * Pairs one activIdAttribute name with one LDAP attribute name; LdapDatasource keeps a list of
 * these as its user attribute mapping, and nothing here prevents two entries for the same name.
 */
package com.fennevio.ia.scim.ftress.ldap;

public class LdapUserAttributeMapping {
	private String activIdAttribute;
	private String ldapAttribute;
	
	public LdapUserAttributeMapping() {
		super();
	}

	public LdapUserAttributeMapping(String activIdAttribute, String ldapAttribute) {
		super();
		this.activIdAttribute = activIdAttribute;
		this.ldapAttribute = ldapAttribute;
	}

	public String getActivIdAttribute() {
		return activIdAttribute;
	}

	public void setActivIdAttribute(String activIdAttribute) {
		this.activIdAttribute = activIdAttribute;
	}

	public String getLdapAttribute() {
		return ldapAttribute;
	}

	public void setLdapAttribute(String ldapAttribute) {
		this.ldapAttribute = ldapAttribute;
	}
}
