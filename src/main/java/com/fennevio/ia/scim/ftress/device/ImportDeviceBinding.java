package com.fennevio.ia.scim.ftress.device;

/**
 * This class is referenced in the ImportDeviceRequest class.
 * It does not extend/implement anything.
 *
 */
public class ImportDeviceBinding {
	
	/**
	 * Both fields are plain Strings, null until set, and nothing here checks that they name a
	 * known device or credential type.
	 */
	private String deviceType;
	private String credentialType;
	
	public ImportDeviceBinding() {
	}

	/**
	 * @return the deviceType
	 */
	public String getDeviceType() {
		return this.deviceType;
	}

	/**
	 * @param deviceType the deviceType to set
	 */
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * @return the credentialType
	 */
	public String getCredentialType() {
		return this.credentialType;
	}

	/**
	 * @param credentialType the credentialType to set
	 */
	public void setCredentialType(String credentialType) {
		this.credentialType = credentialType;
	}

}
