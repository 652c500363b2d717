/*
 * Event-window settings used by the OATH and push OATH blocks (as hotp) and by SDB (as
 * eventWindow). It holds small and large window ends, an allowed difference for manual counter
 * updates, a validity window and an OTP length. All are boxed Integers, so an unset value reaches
 * callers as null rather than zero. Nothing here checks that the small end lies at or below the
 * large end.
 */
package com.fennevio.ia.scim.ftress.credentialtype;

public class EventWindow {
private Integer smallWindowEventEnd;
private Integer largeWindowEventEnd;
private Integer eventCounterManualUpdateAllowedDiff;
private Integer validityWindow;
private Integer otpLen;
public Integer getSmallWindowEventEnd() {
	return smallWindowEventEnd;
}
public void setSmallWindowEventEnd(Integer smallWindowEventEnd) {
	this.smallWindowEventEnd = smallWindowEventEnd;
}
public Integer getLargeWindowEventEnd() {
	return largeWindowEventEnd;
}
public void setLargeWindowEventEnd(Integer largeWindowEventEnd) {
	this.largeWindowEventEnd = largeWindowEventEnd;
}
public Integer getEventCounterManualUpdateAllowedDiff() {
	return eventCounterManualUpdateAllowedDiff;
}
public void setEventCounterManualUpdateAllowedDiff(
		Integer eventCounterManualUpdateAllowedDiff) {
	this.eventCounterManualUpdateAllowedDiff = eventCounterManualUpdateAllowedDiff;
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
