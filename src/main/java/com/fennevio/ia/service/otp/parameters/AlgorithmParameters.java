package com.fennevio.ia.service.otp.parameters;

import java.util.HashSet;
import java.util.Set;

/**
 * Parent class for all algorithm parameters classes including algorithm
 * version and authentication modes.
 */
public abstract class AlgorithmParameters {

	/**
	 * Zero means no version was set.
	 */
	private int standardVersion = 0;
	private Set<String> modes = new HashSet<String>();

	/**
	 * Initializes the standard number version of the internal algorithm
	 * 
	 * @param standardVersion Supported algorithm version by the implementation
	 */
	public void setStandardVersion(int standardVersion) {
		this.standardVersion = standardVersion;
	}

	/**
	 * Keeps the caller's set itself, so later changes to it show through getModes; null is
	 * accepted.
	 */
	public void setModes(Set<String> modes) {
		this.modes = modes;
	}

	public int getStandardVersion() {
		return standardVersion;
	}

	public Set<String> getModes() {
		return modes;
	}
}
