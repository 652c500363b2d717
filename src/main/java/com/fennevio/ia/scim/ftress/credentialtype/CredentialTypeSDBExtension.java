/*
 * SDB parameter block: service name, algorithm, a TimeWindow and an EventWindow. It carries the
 * same settings as CredentialTypeOATHExtension without Ocra, but under the names timeWindow and
 * eventWindow instead of totp and hotp. CredentialType.setSdbParameters adds SCHEMA when set.
 */
package com.fennevio.ia.scim.ftress.credentialtype;

public class CredentialTypeSDBExtension {

public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:credential:type:SDB";

private String serviceName;
private String algo;
private TimeWindow timeWindow;
private EventWindow eventWindow;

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

public TimeWindow getTimeWindow() {
	return timeWindow;
}

public void setTimeWindow(TimeWindow timeWindow) {
	this.timeWindow = timeWindow;
}

public EventWindow getEventWindow() {
	return eventWindow;
}

public void setEventWindow(EventWindow eventWindow) {
	this.eventWindow = eventWindow;
}


}
