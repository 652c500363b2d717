/*
 * Holds the LDAP object class and attribute names an LDAP datasource uses for users and groups:
 * the user class, the group class, the group attribute listing members, the user id attribute, the
 * account status attribute and the GUID attribute name. The class declares no constructor, so all
 * six fields start null. The setters store values as given without checking them.
 */
package com.fennevio.ia.scim.ftress.ldap;

public class LdapMappingConfiguration {

	private String userClass;
	private String ldapGroupClass;
	private String groupMemberAttribute;
	private String userIdAttribute;
	private String accountStatusAttribute;
	private String guidAttributeName;

	public String getUserClass() {
		return userClass;
	}
	public void setUserClass(String userClass) {
		this.userClass = userClass;
	}
	public String getLdapGroupClass() {
		return ldapGroupClass;
	}
	public void setLdapGroupClass(String ldapGroupClass) {
		this.ldapGroupClass = ldapGroupClass;
	}
	public String getUserIdAttribute() {
		return userIdAttribute;
	}
	public void setUserIdAttribute(String userIdAttribute) {
		this.userIdAttribute = userIdAttribute;
	}
	public String getGroupMemberAttribute() {
		return groupMemberAttribute;
	}
	public void setGroupMemberAttribute(String groupMemberAttribute) {
		this.groupMemberAttribute = groupMemberAttribute;
	}
	public String getAccountStatusAttribute() {
		return accountStatusAttribute;
	}
	public void setAccountStatusAttribute(String accountStatusAttribute) {
		this.accountStatusAttribute = accountStatusAttribute;
	}
	public String getGuidAttributeName() {
		return guidAttributeName;
	}
	public void setGuidAttributeName(String guidAttributeName) {
		this.guidAttributeName = guidAttributeName;
	}
}
