/*
 * Describes a datasource built from SCIM resource references rather than LDAP settings. It holds a
 * provisioning agent reference, an admin group reference, role assignments keyed on group
 * membership, a user authentication endpoint, an Action and a list of federated attribute
 * references. It takes its name from Datasource but keeps its own type field. As a result, getType
 * and setType here never touch the type field declared in Datasource, which stays null for these
 * objects.
 */
package com.fennevio.ia.scim.ftress.ldap;

import com.fennevio.ia.scim.ftress.Action;
import com.fennevio.ia.scim.resources.ResourceReference;

import java.util.List;

public class ScimFedDatasource extends Datasource {

	/**
	 * Same URN string as LdapDatasource.SCHEMA.
	 */
	public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:User:Repository";
	
	private ScimProvisioningAgent provisioningAgentCredential;
	private ResourceReference adminGroupAssignment;
	private List<ScimFedRoleAssignment> roleAssignments;
	private ScimFedUserAuthentication userAuthenticationEndpoint;
	/**
	 * Hides the private type field in Datasource; the overridden accessors below read and write
	 * this one.
	 */
	private String type;
	private Action action;
	/**
	 * Returned as stored, so changes made through the getter change this object's list.
	 */
	private List<ResourceReference> federatedAttributes;
	
	public ScimFedDatasource() {
		super(SCHEMA);
	}
	
	@Override
	public String getType() {
		return type;
	}
	
	@Override
	public void setType(String type) {
		this.type = type;
	}

	public ResourceReference getAdminGroupAssignment() {
		return adminGroupAssignment;
	}

	public void setAdminGroupAssignment(ResourceReference adminGroupAssignment) {
		this.adminGroupAssignment = adminGroupAssignment;
	}

	public List<ScimFedRoleAssignment> getRoleAssignments() {
		return roleAssignments;
	}

	public void setRoleAssignments(List<ScimFedRoleAssignment> roleAssignments) {
		this.roleAssignments = roleAssignments;
	}

	public ScimProvisioningAgent getProvisioningAgentCredential() {
		return provisioningAgentCredential;
	}

	public void setProvisioningAgentCredential(ScimProvisioningAgent provisioningAgentCredential) {
		this.provisioningAgentCredential = provisioningAgentCredential;
	}

	public ScimFedUserAuthentication getUserAuthenticationEndpoint() {
		return userAuthenticationEndpoint;
	}

	public void setUserAuthenticationEndpoint(ScimFedUserAuthentication userAuthenticationEndpoint) {
		this.userAuthenticationEndpoint = userAuthenticationEndpoint;
	}

	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

	public List<ResourceReference> getFederatedAttributes() {
		return federatedAttributes;
	}

	public void setFederatedAttributes(List<ResourceReference> federatedAttributes) {
		this.federatedAttributes = federatedAttributes;
	}

}
