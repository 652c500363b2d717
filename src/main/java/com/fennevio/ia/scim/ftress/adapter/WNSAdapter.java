/*
 * Configures a delivery gateway whose schema URN the constructor hands to the Adapter superclass,
 * alongside plain fields for a token endpoint, application credentials, a timeout, supported
 * operating systems and two message templates. Every field starts null and changes only through
 * its setter, with no checks on the value.
 */
package com.fennevio.ia.scim.ftress.adapter;

import java.util.List;

public class WNSAdapter extends Adapter{
	public WNSAdapter()
	{
		// Fixes the schema URN for every instance, since the no-argument constructor is the only
		// one declared.
		super("urn:hid:scim:api:idp:2.0:DeliveryGateway:WNSPush");
	    
	}
	private String tenantTokenEndpoint;
	private String applicationId;
	private String applicationSecret;
	/**
	 * Kept as a String, so no numeric parsing or range check happens here.
	 */
	private String connectionTimeout;
	/**
	 * The setter stores the caller's list reference as given, so later changes to that list show
	 * through the getter.
	 */
	private List<String> supportedOperatingSystems;
	private String credentialMsgTmpl;
	private String challengeMsgTmpl;
	
	public String getTenantTokenEndpoint() {
		return tenantTokenEndpoint;
	}
	public void setTenantTokenEndpoint(String tenantTokenEndpoint) {
		this.tenantTokenEndpoint = tenantTokenEndpoint;
	}
	public String getApplicationId() {
		return applicationId;
	}
	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}
	public String getApplicationSecret() {
		return applicationSecret;
	}
	public void setApplicationSecret(String applicationSecret) {
		this.applicationSecret = applicationSecret;
	}
	public String getConnectionTimeout() {
		return connectionTimeout;
	}
	public void setConnectionTimeout(String connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}
	public List<String> getSupportedOperatingSystems() {
		return supportedOperatingSystems;
	}
	public void setSupportedOperatingSystems(List<String> supportedOperatingSystems) {
		this.supportedOperatingSystems = supportedOperatingSystems;
	}
	public String getCredentialMsgTmpl() {
		return credentialMsgTmpl;
	}
	public void setCredentialMsgTmpl(String credentialMsgTmpl) {
		this.credentialMsgTmpl = credentialMsgTmpl;
	}
	public String getChallengeMsgTmpl() {
		return challengeMsgTmpl;
	}
	public void setChallengeMsgTmpl(String challengeMsgTmpl) {
		this.challengeMsgTmpl = challengeMsgTmpl;
	}



}
