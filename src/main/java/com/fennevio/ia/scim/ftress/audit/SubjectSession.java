/*
 * Records a subject's session id and authentication method as two unconstrained strings, nested
 * inside SubjectId.
 */
package com.fennevio.ia.scim.ftress.audit;

/**
 * 
 * Custom Audit Subject Session interface contract
 *
 */
public class SubjectSession {
	private String id;
	
	private String authenticationMethod;
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAuthenticationMethod() {
		return authenticationMethod;
	}
	
	public void setAuthenticationMethod(String authenticationMethod) {
		this.authenticationMethod = authenticationMethod;
	}
}
