/*
 * Pairs a group id with a root node DN; LdapDatasource keeps lists of these for both user types
 * and user groups.
 */
package com.fennevio.ia.scim.ftress.ldap;

public class LdapGroupAssignment {

	private String groupId;
	private String rootNodeDn;
	
	/**
	 * Leaves both fields null until the setters fill them.
	 */
	public LdapGroupAssignment() {
	}
	
	public LdapGroupAssignment(String groupId, String rootNodeDn) {
		super();
		this.groupId = groupId;
		this.rootNodeDn = rootNodeDn;
	}
	
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getRootNodeDn() {
		return rootNodeDn;
	}
	public void setRootNodeDn(String rootNodeDn) {
		this.rootNodeDn = rootNodeDn;
	}
	
}
