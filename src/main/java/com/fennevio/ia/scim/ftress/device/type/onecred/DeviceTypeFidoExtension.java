package com.fennevio.ia.scim.ftress.device.type.onecred;

public class DeviceTypeFidoExtension extends DeviceTypeOneCredExtension {

	/**
	 * This URN ends at ":FIDO", while DeviceTypeFormFactor.Fido ends at ":FIDO:Generic", so the
	 * two strings are not equal.
	 */
	public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:device:type:FIDO";

	/**
	 * These fields are declared here, not in DeviceTypeOneCredExtension, so the Virtual extension
	 * lacks challengeLength.
	 */
	private String deviceFormFactor;

	private Integer challengeLength;

	/**
	 * @return the deviceFormFactor
	 */
	public String getDeviceFormFactor() {
		return deviceFormFactor;
	}

	/**
	 * @param deviceFormFactor the deviceFormFactor to set
	 */
	public void setDeviceFormFactor(String deviceFormFactor) {
		this.deviceFormFactor = deviceFormFactor;
	}

	/**
	 * @return the challengeLength
	 */
	public Integer getChallengeLength() {
		return challengeLength;
	}

	/**
	 * @param challengeLength the challengeLength to set
	 */
	public void setChallengeLength(Integer challengeLength) {
		this.challengeLength = challengeLength;
	}

}
