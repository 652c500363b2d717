/*
 * Identifies a subject in an audit record by id, immutable id and tenant id, with an optional
 * nested session. No constraints are declared, so any mix of nulls is accepted.
 */
package com.fennevio.ia.scim.ftress.audit;

/**
 * 
 * Custom Audit Subject interface contract
 *
 */
public class SubjectId {	
	private String id;
	
	private String immutableId;
	
	private String tenantId;
	
	private SubjectSession session;
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImmutableId() {
		return immutableId;
	}
	
	public void setImmutableId(String immutableId) {
		this.immutableId = immutableId;
	}
	
	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public SubjectSession getSession() {
		return session;
	}

	public void setSession(SubjectSession session) {
		this.session = session;
	}
}
