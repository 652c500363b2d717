/*
 * Holds one authenticator resource and keeps the base resource's schema list in step with the
 * optional blocks it carries. The constructor passes SCHEMA to the base. setPassword,
 * setSecurityQuestion and setAction add their block's schema for a non-null value and remove it
 * for null. Other values are stored without touching the schema list: owner, policy, status,
 * statistics, last successful device and activation code.
 */
package com.fennevio.ia.scim.ftress.auth;

import com.fennevio.ia.scim.ftress.Action;
import com.fennevio.ia.scim.ftress.Status;
import com.fennevio.ia.scim.resources.Resource;
import com.fennevio.ia.scim.resources.ResourceReference;

public class Authenticator extends Resource {

public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:Authenticator";
private ResourceReference lastSuccessfulDevice;

public ResourceReference getLastSuccessfulDevice() {
	return lastSuccessfulDevice;
}

public void setLastSuccessfulDevice(ResourceReference lastSuccessfulDevice) {
	this.lastSuccessfulDevice = lastSuccessfulDevice;
}
private PasswordExtension password;
private Action action;
private ResourceReference policy;
public PasswordExtension getPassword() {
	return password;
}
public ResourceReference getPolicy() {
	return policy;
}
public void setPolicy(ResourceReference policy) {
	this.policy = policy;
}






/**
 * The field is stored first, then the schema list is updated. Passing null both clears the
 * password and drops PasswordExtension.SCHEMA.
 */
public void setPassword(PasswordExtension password) {
	this.password = password;
	if (password != null) {
		addSchema(PasswordExtension.SCHEMA);
	} else {
		removeSchema(PasswordExtension.SCHEMA);
	}
}

private SecurityQuestionExtension securityQuestion;

public SecurityQuestionExtension getSecurityQuestion() {
	return securityQuestion;
}

public void setSecurityQuestion(SecurityQuestionExtension securityQuestion) {
	this.securityQuestion = securityQuestion;
	if (securityQuestion != null) {
		addSchema(SecurityQuestionExtension.SCHEMA);
	} else {
		removeSchema(SecurityQuestionExtension.SCHEMA);
	}
}

private Statistics statistics;

public Statistics getStatistics() {
	return statistics;
}

public void setStatistics(Statistics statistics) {
	this.statistics = statistics;
}

private ResourceReference owner;

public ResourceReference getOwner() {
	return owner;
}


public void setOwner(ResourceReference owner) {
	this.owner = owner;
}
public Authenticator() {

	super(SCHEMA);
	 
}
private Status status;

public Status getStatus() {
	return status;
}

public void setStatus(Status status) {
	this.status = status;
}

public Action getAction() {
	return action;
}

/**
 * Follows the same add-or-remove pattern as setPassword, but the Action schema URN is written as a
 * literal here rather than taken from a SCHEMA constant.
 */
public void setAction(Action action) {
	this.action = action;
	if (action != null) {
		addSchema("urn:hid:scim:api:idp:2.0:Action");
	} else {
		removeSchema("urn:hid:scim:api:idp:2.0:Action");
	}
}

private String activationCode;

public String getActivationCode() {
	return activationCode;
}

public void setActivationCode(String activationCode) {
	this.activationCode = activationCode;
}



}
