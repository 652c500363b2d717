package com.fennevio.ia.scim.ftress.device.type.emvcard;

/**
 * Settings for the EMVCard device type. It has the same two fields as DeviceTypeFidoExtension but
 * no shared parent, so changes to one are not seen in the other.
 */
public class DeviceTypeEMVCardExtension {

	/**
	 * Same URN as DeviceTypeFormFactor.EMVCard.
	 */
	public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:device:type:EMVCard";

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
