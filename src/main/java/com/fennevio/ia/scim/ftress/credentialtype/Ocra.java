/*
 * OCRA settings for the OATH and push OATH blocks: a base ocraSuite string, four override suites,
 * and overrides for the event-counter and time resynchronization windows. Suites are opaque
 * strings: this class neither parses them nor checks that an override agrees with ocraSuite.
 */
package com.fennevio.ia.scim.ftress.credentialtype;

public class Ocra {
/**
 * The window overrides are boxed Integers, so an override that was never given stays null,
 * distinct from an explicit zero.
 */
private Integer eventCounterResynchronizationWindowOverride;

public Integer getEventCounterResynchronizationWindowOverride() {
	return eventCounterResynchronizationWindowOverride;
}

public void setEventCounterResynchronizationWindowOverride(
		Integer eventCounterResynchronizationWindowOverride) {
	this.eventCounterResynchronizationWindowOverride = eventCounterResynchronizationWindowOverride;
}

private Integer timeResynchronizationWindowOverride;
public Integer getTimeResynchronizationWindowOverride() {
	return timeResynchronizationWindowOverride;
}

public void setTimeResynchronizationWindowOverride(
		Integer timeResynchronizationWindowOverride) {
	this.timeResynchronizationWindowOverride = timeResynchronizationWindowOverride;
}

/**
 * The four override names pair Counter or Timestamp with CR or Sign, giving one field per
 * combination. Each is set independently of ocraSuite and may be null.
 */
private String ocraSuiteCounterCROverride;
private String ocraSuiteTimestampCROverride;
private String ocraSuiteCounterSignOverride;
private String ocraSuiteTimestampSignOverride;
private String ocraSuite;
public String getOcraSuiteCounterCROverride() {
	return ocraSuiteCounterCROverride;
}
public void setOcraSuiteCounterCROverride(String ocraSuiteCounterCROverride) {
	this.ocraSuiteCounterCROverride = ocraSuiteCounterCROverride;
}
public String getOcraSuiteTimestampCROverride() {
	return ocraSuiteTimestampCROverride;
}
public void setOcraSuiteTimestampCROverride(String ocraSuiteTimestampCROverride) {
	this.ocraSuiteTimestampCROverride = ocraSuiteTimestampCROverride;
}
public String getOcraSuiteCounterSignOverride() {
	return ocraSuiteCounterSignOverride;
}
public void setOcraSuiteCounterSignOverride(String ocraSuiteCounterSignOverride) {
	this.ocraSuiteCounterSignOverride = ocraSuiteCounterSignOverride;
}
public String getOcraSuiteTimestampSignOverride() {
	return ocraSuiteTimestampSignOverride;
}
public void setOcraSuiteTimestampSignOverride(
		String ocraSuiteTimestampSignOverride) {
	this.ocraSuiteTimestampSignOverride = ocraSuiteTimestampSignOverride;
}
public String getOcraSuite() {
	return ocraSuite;
}
public void setOcraSuite(String ocraSuite) {
	this.ocraSuite = ocraSuite;
}

}
