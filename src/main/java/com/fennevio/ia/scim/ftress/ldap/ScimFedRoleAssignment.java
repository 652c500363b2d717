/*
 * Links a role id to a ScimFedRoleMappingCriteria; ScimFedDatasource holds a list of these.
 */
package com.fennevio.ia.scim.ftress.ldap;

public class ScimFedRoleAssignment {

	private String roleId;
	private ScimFedRoleMappingCriteria mappingCriteria;

	public ScimFedRoleAssignment() {
	}
	
	/**
	 * Stores through the setters rather than the fields, so a subclass that overrides them has
	 * those overrides called during construction.
	 */
	public ScimFedRoleAssignment(String roleId, ScimFedRoleMappingCriteria mappingCriteria) {
		super();
		this.setRoleId(roleId);
		this.setMappingCriteria(mappingCriteria);
	}
	
	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public ScimFedRoleMappingCriteria getMappingCriteria() {
		return mappingCriteria;
	}

	public void setMappingCriteria(ScimFedRoleMappingCriteria mappingCriteria) {
		this.mappingCriteria = mappingCriteria;
	}

	

}
