/*
 * Adds to DeviceType a copyFrom string, which is stored and returned unchanged.
 */
package com.fennevio.ia.scim.ftress.device.type;

public class DeviceTypeToCreate extends DeviceType {

	private String copyFrom;

	public String getCopyFrom() {
		return copyFrom;
	}

	public void setCopyFrom(String copyFrom) {
		this.copyFrom = copyFrom;
	}

}
