/*
 * Push PKI parameter block: key label, key usage, key validity period, approval status and OTP
 * length, all optional and unchecked here. CredentialType.setPushPKIParameters adds SCHEMA for a
 * non-null instance and removes it for null.
 */
package com.fennevio.ia.scim.ftress.credentialtype;

public class CredentialTypePushPKIExtension {

	public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:credential:type:PushPKI";

	private Integer keyValidityPeriod;
	/**
	 * Free text; this class enforces no allowed values.
	 */
	private String approvalStatus;
	private Integer otpLen;

	public Integer getOtpLen() {
		return otpLen;
	}

	public void setOtpLen(Integer otpLen) {
		this.otpLen = otpLen;
	}

	public String getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(String approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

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

	private String keyUsage;

	public String getKeyUsage() {
		return keyUsage;
	}

	public void setKeyUsage(String keyUsage) {
		this.keyUsage = keyUsage;
	}

}
