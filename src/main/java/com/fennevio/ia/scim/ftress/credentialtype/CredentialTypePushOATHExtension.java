/*
 * Push OATH parameter block: a key label and a key validity period, plus the algo, totp, hotp and
 * ocra fields also found in CredentialTypeOATHExtension, but without a service name.
 * CredentialType.setPushOATHParameters adds SCHEMA to the credential type when a non-null instance
 * is set.
 */
package com.fennevio.ia.scim.ftress.credentialtype;

public class CredentialTypePushOATHExtension {

public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:credential:type:PushOATH";

private String keyLabel;
private Integer keyValidityPeriod;

public Integer getKeyValidityPeriod() {
	return keyValidityPeriod;
}

public void setKeyValidityPeriod(Integer keyValidityPeriod) {
	this.keyValidityPeriod = keyValidityPeriod;
}

public String getKeyLabel() {
	return keyLabel;
}

public void setKeyLabel(String keyLabel) {
	this.keyLabel = keyLabel;
}

private String algo;
private TimeWindow totp;
private EventWindow hotp;
private Ocra ocra;

public String getAlgo() {
	return algo;
}

public void setAlgo(String algo) {
	this.algo = algo;
}

public TimeWindow getTotp() {
	return totp;
}

public void setTotp(TimeWindow totp) {
	this.totp = totp;
}

public EventWindow getHotp() {
	return hotp;
}

public void setHotp(EventWindow hotp) {
	this.hotp = hotp;
}

public Ocra getOcra() {
	return ocra;
}

public void setOcra(Ocra ocra) {
	this.ocra = ocra;
}





}
