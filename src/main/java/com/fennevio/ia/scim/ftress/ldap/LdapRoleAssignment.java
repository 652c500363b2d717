/*
 * Links a role id to a group DN or OU string, tagged with a mapping type; LdapDatasource holds a
 * list of these.
 */
package com.fennevio.ia.scim.ftress.ldap;

public class LdapRoleAssignment {

	private String roleId;
	/**
	 * Stored as a free string, and nothing here checks it against groupDnOrOu or a fixed set of
	 * values.
	 */
	private String mappingType;
	private String groupDnOrOu;
	
	public LdapRoleAssignment() {
	}
	
	public LdapRoleAssignment(String roleId, String mappingType, String groupDnOrOu) {
		super();
		this.roleId = roleId;
		this.mappingType = mappingType;
		this.groupDnOrOu = groupDnOrOu;
	}
	public String getMappingType() {
		return mappingType;
	}
	public void setMappingType(String mappingType) {
		this.mappingType = mappingType;
	}
	public String getGroupDnOrOu() {
		return groupDnOrOu;
	}
	public void setGroupDnOrOuDn(String groupDnOrOu) {
		this.groupDnOrOu = groupDnOrOu;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

}
