/*
 * Describes a credential type resource: name, notes, a read-only flag and six optional parameter
 * blocks (SDB, OATH, push PKI, push SMK, push OOB, push OATH). Each block setter adds the block's
 * SCHEMA to the base resource's schema list for a non-null value, removes it for null, then stores
 * the value. Several blocks may be set at once, each contributing its own schema. The constructor
 * starts the list with the credential type SCHEMA.
 */
package com.fennevio.ia.scim.ftress.credentialtype;

import com.fennevio.ia.scim.resources.Resource;

public class CredentialType extends Resource {

public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:credential:Type";

private String name;
private String notes;
/**
 * A boxed Boolean, so an unset flag is null and distinct from false; unboxing a null value throws
 * NullPointerException.
 */
private Boolean readOnly;

public Boolean getReadOnly() {
	return readOnly;
}

public void setReadOnly(Boolean readOnly) {
	this.readOnly = readOnly;
}

public String getName() {
	return name;
}

public void setName(String name) {
	this.name = name;
}

public String getNotes() {
	return notes;
}

public void setNotes(String notes) {
	this.notes = notes;
}

private CredentialTypeSDBExtension sdbParameters;

public CredentialTypeSDBExtension getSdbParameters() {
	return sdbParameters;
}

/**
 * Updates the schema list before storing the block, the reverse of the order used in
 * Authenticator. Passing null removes CredentialTypeSDBExtension.SCHEMA and clears the field.
 */
public void setSdbParameters(CredentialTypeSDBExtension sdbParameters) {
	if (sdbParameters != null) {
		addSchema(CredentialTypeSDBExtension.SCHEMA);
	} else {
		removeSchema(CredentialTypeSDBExtension.SCHEMA);
	}
	this.sdbParameters = sdbParameters;
}

private CredentialTypeOATHExtension oathParameters;

public CredentialTypeOATHExtension getOathParameters() {
	return oathParameters;
}

public void setOathParameters(CredentialTypeOATHExtension oathParameters) {
	if (oathParameters != null) {
		addSchema(CredentialTypeOATHExtension.SCHEMA);
	} else {
		removeSchema(CredentialTypeOATHExtension.SCHEMA);
	}
	this.oathParameters = oathParameters;
}

private CredentialTypePushPKIExtension pushPKIParameters;

public CredentialTypePushPKIExtension getPushPKIParameters() {
	return pushPKIParameters;
}

public void setPushPKIParameters(CredentialTypePushPKIExtension pushPKIParameters) {
	if (pushPKIParameters != null) {
		addSchema(CredentialTypePushPKIExtension.SCHEMA);
	} else {
		removeSchema(CredentialTypePushPKIExtension.SCHEMA);
	}
	this.pushPKIParameters = pushPKIParameters;
}

private CredentialTypePushSMKExtension pushSMKParameters;

public CredentialTypePushSMKExtension getPushSMKParameters() {
	return pushSMKParameters;
}

public void setPushSMKParameters(CredentialTypePushSMKExtension pushSMKParameters) {
	if (pushSMKParameters != null) {
		addSchema(CredentialTypePushSMKExtension.SCHEMA);
	} else {
		removeSchema(CredentialTypePushSMKExtension.SCHEMA);
	}
	this.pushSMKParameters = pushSMKParameters;
}


private CredentialTypePushOOBExtension pushOOBParameters;

public CredentialTypePushOOBExtension getPushOOBParameters() {
	return pushOOBParameters;
}

public void setPushOOBParameters(CredentialTypePushOOBExtension pushOOBParameters) {
	if (pushOOBParameters != null) {
		addSchema(CredentialTypePushOOBExtension.SCHEMA);
	} else {
		removeSchema(CredentialTypePushOOBExtension.SCHEMA);
	}
	this.pushOOBParameters = pushOOBParameters;
}

private CredentialTypePushOATHExtension pushOATHParameters;

public CredentialTypePushOATHExtension getPushOATHParameters() {
	return pushOATHParameters;
}

public void setPushOATHParameters(CredentialTypePushOATHExtension pushOATHParameters) {
	if (pushOATHParameters != null) {
		addSchema(CredentialTypePushOATHExtension.SCHEMA);
	} else {
		removeSchema(CredentialTypePushOATHExtension.SCHEMA);
	}
	this.pushOATHParameters = pushOATHParameters;
}

/**
 * The block setters touch only their own extension schemas, never this base SCHEMA.
 */
public CredentialType() {
	super(SCHEMA);
}


}
