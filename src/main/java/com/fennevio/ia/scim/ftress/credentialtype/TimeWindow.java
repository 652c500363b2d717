/*
 * Time-window settings used by the OATH and push OATH blocks (as totp) and by SDB (as timeWindow).
 * It holds a time step, the start and end of a small and a large window, a validity window and an
 * OTP length.
 */
package com.fennevio.ia.scim.ftress.credentialtype;

public class TimeWindow {
/**
 * All values are boxed Integers with no range checks, and null means unset. Nothing ensures that a
 * start is at or below its end, or that the small window lies inside the large one.
 */
private Integer timeStep;
private Integer smallWindowTimeStart;
private Integer smallWindowTimeEnd;
private Integer largeWindowTimeStart;
private Integer largeWindowTimeEnd;
private Integer validityWindow;
private Integer otpLen;
public Integer getTimeStep() {
	return timeStep;
}
public void setTimeStep(Integer timeStep) {
	this.timeStep = timeStep;
}
public Integer getSmallWindowTimeStart() {
	return smallWindowTimeStart;
}
public void setSmallWindowTimeStart(Integer smallWindowTimeStart) {
	this.smallWindowTimeStart = smallWindowTimeStart;
}
public Integer getSmallWindowTimeEnd() {
	return smallWindowTimeEnd;
}
public void setSmallWindowTimeEnd(Integer smallWindowTimeEnd) {
	this.smallWindowTimeEnd = smallWindowTimeEnd;
}
public Integer getLargeWindowTimeStart() {
	return largeWindowTimeStart;
}
public void setLargeWindowTimeStart(Integer largeWindowTimeStart) {
	this.largeWindowTimeStart = largeWindowTimeStart;
}
public Integer getLargeWindowTimeEnd() {
	return largeWindowTimeEnd;
}
public void setLargeWindowTimeEnd(Integer largeWindowTimeEnd) {
	this.largeWindowTimeEnd = largeWindowTimeEnd;
}
public Integer getValidityWindow() {
	return validityWindow;
}
public void setValidityWindow(Integer validityWindow) {
	this.validityWindow = validityWindow;
}
public Integer getOtpLen() {
	return otpLen;
}
public void setOtpLen(Integer otpLen) {
	this.otpLen = otpLen;
}



}
