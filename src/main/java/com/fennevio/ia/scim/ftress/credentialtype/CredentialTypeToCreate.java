/*
 * CredentialType used for creation, adding a copyFrom string that stays null unless set.
 */
package com.fennevio.ia.scim.ftress.credentialtype;

public class CredentialTypeToCreate extends CredentialType {
private String copyFrom;

public String getCopyFrom() {
	return copyFrom;
}

public void setCopyFrom(String copyFrom) {
	this.copyFrom = copyFrom;
}



}
