/*
 * OATH parameter block for a credential type: a service name, an algorithm, a TimeWindow under
 * totp, an EventWindow under hotp, and Ocra settings. Any of these may be null.
 * CredentialType.setOathParameters adds SCHEMA when a non-null block is attached.
 */
package com.fennevio.ia.scim.ftress.credentialtype;

public class CredentialTypeOATHExtension {

public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:credential:type:OATH";

private String serviceName;
private String algo;
private TimeWindow totp;
private EventWindow hotp;
private Ocra ocra;

public Ocra getOcra() {
	return ocra;
}

public void setOcra(Ocra ocra) {
	this.ocra = ocra;
}

public String getServiceName() {
	return serviceName;
}

public void setServiceName(String serviceName) {
	this.serviceName = serviceName;
}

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



}
