/*
 * Push SMK parameter block holding a key label and an Integer key validity period, both null until
 * set. CredentialType.setPushSMKParameters adds SCHEMA when this block is attached.
 */
package com.fennevio.ia.scim.ftress.credentialtype;

public class CredentialTypePushSMKExtension {

	public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:credential:type:PushSMK";

	private Integer keyValidityPeriod;

	public Integer getKeyValidityPeriod() {
		return keyValidityPeriod;
	}

	public void setKeyValidityPeriod(Integer keyValidityPeriod) {
		this.keyValidityPeriod = keyValidityPeriod;
	}

	private String keyLabel;

	public String getKeyLabel() {
		return keyLabel;
	}

	public void setKeyLabel(String keyLabel) {
		this.keyLabel = keyLabel;
	}

}
