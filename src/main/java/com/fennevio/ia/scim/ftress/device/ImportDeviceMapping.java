package com.fennevio.ia.scim.ftress.device;

/**
 * This class is referenced in the ImportDeviceRequest class.
 * It does not extend/implement anything.
 *
 */
public class ImportDeviceMapping {

	/**
	 * Plain pair of Strings, null until set; no check ties algo to deviceType here.
	 */
	private String deviceType;
	private String algo;
	
	public ImportDeviceMapping() {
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
	 * @return the algo
	 */
	public String getAlgo() {
		return this.algo;
	}

	/**
	 * @param algo the algo to set
	 */
	public void setAlgo(String algo) {
		this.algo = algo;
	}
}
