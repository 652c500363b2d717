/*
 * Adds a single deviceFormFactor string, under the Virtual schema URN, to the empty one-cred base
 * class.
 */
package com.fennevio.ia.scim.ftress.device.type.onecred;

public class DeviceTypeVirtualExtension extends DeviceTypeOneCredExtension {

	/**
	 * Same string as the URN of DeviceTypeFormFactor.Virtual.
	 */
	public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:device:type:Virtual";

	private String deviceFormFactor;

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

}
