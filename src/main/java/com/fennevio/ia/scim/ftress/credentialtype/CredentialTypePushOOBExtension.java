/*
 * Push OOB parameter block holding a validity period, an OTP length and an OTP format.
 */
package com.fennevio.ia.scim.ftress.credentialtype;

import javax.validation.constraints.Pattern;

public class CredentialTypePushOOBExtension {

public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:credential:type:PushOOB";

private Integer validityPeriod;
private Integer otpLen;
/**
 * Only the exact strings Digit or Hex match, since the anchors reject any surrounding text. Bean
 * Validation treats null as valid, and the check runs only when a validator is invoked.
 */
@Pattern(regexp="^(Digit|Hex)$")
private String otpFormat;

public Integer getOtpLen() {
	return otpLen;
}

public void setOtpLen(Integer otpLen) {
	this.otpLen = otpLen;
}

public String getOtpFormat() {
	return otpFormat;
}

public void setOtpFormat(String otpFormat) {
	this.otpFormat = otpFormat;
}

public Integer getValidityPeriod() {
	return validityPeriod;
}

public void setValidityPeriod(Integer validityPeriod) {
	this.validityPeriod = validityPeriod;
}








}
