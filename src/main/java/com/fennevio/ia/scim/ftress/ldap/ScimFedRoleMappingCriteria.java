/*
 * Wraps a single group membership string used as the mapping criterion of a ScimFedRoleAssignment,
 * and no format is checked.
 */
package com.fennevio.ia.scim.ftress.ldap;

public class ScimFedRoleMappingCriteria {
	private String groupMembership;

	public ScimFedRoleMappingCriteria() {
	}

	public ScimFedRoleMappingCriteria(String groupMembership) {
		super();
		this.groupMembership = groupMembership;
	}

	public String getGroupMembership() {
		return groupMembership;
	}

	public void setGroupMembership(String groupMembership) {
		this.groupMembership = groupMembership;
	}
	
}
