/*
 * Describes an LDAP-backed user repository as a plain data holder. It holds the host to connect to
 * and how LDAP classes and attributes map onto users. It also holds which LDAP root nodes assign
 * user types, groups and roles, and any referral servers. Every field starts null and is filled
 * through setters, and nothing here validates or cross-checks the values. The list getters return
 * the stored list itself, so edits made through them change this object.
 */
package com.fennevio.ia.scim.ftress.ldap;

import java.util.List;

public class LdapDatasource extends Datasource {

	/**
	 * Same URN string as ScimFedDatasource.SCHEMA, so the schema alone does not tell the two
	 * datasource kinds apart.
	 */
	public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:User:Repository";
	
	private LdapHost host;
	private LdapMappingConfiguration mappingConfiguration;
	private List<LdapUserAttributeMapping> userAttributesMapping;
	/**
	 * User types and user groups share the LdapGroupAssignment type, and each entry pairs a group
	 * id with a root node DN.
	 */
	private List<LdapGroupAssignment> userTypeAssignments;
	private List<LdapGroupAssignment> userGroupAssignments;
	private List<LdapRoleAssignment> roleAssignments;
	private List<LdapReferral> referrals;
	private String userFilter;
	private String branchDnFilter;
	/**
	 * Kept as a free string, and no set of allowed values is enforced here.
	 */
	private String referralStrategy;
	
	public LdapDatasource() {
		super(SCHEMA);
	}
	public String getReferralStrategy() {
		return referralStrategy;
	}
	public void setReferralStrategy(String referralStrategy) {
		this.referralStrategy = referralStrategy;
	}
	public String getUserFilter() {
		return userFilter;
	}
	public void setUserFilter(String userFilter) {
		this.userFilter = userFilter;
	}
	public String getBranchDnFilter() {
		return branchDnFilter;
	}
	public void setBranchDnFilter(String branchDnFilter) {
		this.branchDnFilter = branchDnFilter;
	}
	public LdapHost getHost() {
		return host;
	}
	public void setHost(LdapHost host) {
		this.host = host;
	}
	public LdapMappingConfiguration getMappingConfiguration() {
		return mappingConfiguration;
	}
	public void setMappingConfiguration(LdapMappingConfiguration mappingConfiguration) {
		this.mappingConfiguration = mappingConfiguration;
	}
	public List<LdapUserAttributeMapping> getUserAttributesMapping() {
		return userAttributesMapping;
	}
	public void setUserAttributesMapping(List<LdapUserAttributeMapping> userAttributesMapping) {
		this.userAttributesMapping = userAttributesMapping;
	}
	public List<LdapGroupAssignment> getUserTypeAssignments() {
		return userTypeAssignments;
	}
	public void setUserTypeAssignments(List<LdapGroupAssignment> userTypeAssignments) {
		this.userTypeAssignments = userTypeAssignments;
	}
	public List<LdapGroupAssignment> getUserGroupAssignments() {
		return userGroupAssignments;
	}
	public void setUserGroupAssignments(List<LdapGroupAssignment> userGroupAssignments) {
		this.userGroupAssignments = userGroupAssignments;
	}
	public List<LdapRoleAssignment> getRoleAssignments() {
		return roleAssignments;
	}
	public void setRoleAssignments(List<LdapRoleAssignment> roleAssignments) {
		this.roleAssignments = roleAssignments;
	}
	public List<LdapReferral> getReferrals() {
		return referrals;
	}
	public void setReferrals(List<LdapReferral> referrals) {
		this.referrals = referrals;
	}
	
	
	
}
