package com.fennevio.ia.service.otp.parameters;

/**
 * TOTP specific parameters
 */
public class TOTPParameters extends AlgorithmParameters {

	/**
	 * Every field starts at 0, false or null, and no setter checks its value.
	 */
	private long clock = 0;
	private long timeStep = 0;
	private long startTime = 0;
	private int codeDigits = 0;
	private boolean useChecksum = false;
	private int truncationOffset = 0;
	private String macAlgo = null;

	/**
	 * Initializes whether the checksum must be used (TOTP specific)
	 * 
	 * @param useChecksum true checksum must be used, false checksum is not used
	 */
	public void setUseChecksum(boolean useChecksum) {
		// Names differ from HOTPParameters, which uses useCheckSum, isCheckSumUsed and
		// setTruncationOffsets.
		this.useChecksum = useChecksum;
	}

	/**
	 * Initializes truncation offset (TOTP specific)
	 * 
	 * @param truncationOffset truncation offset
	 */
	public void setTruncationOffset(int truncationOffset) {
		this.truncationOffset = truncationOffset;
	}

	/**
	 * Initializes TOTP time step (TOTP specific)
	 * 
	 * @param timeStep TOTP time step
	 */
	public void setTimeStep(long timeStep) {
		// Under TOTP the step count is (clock - startTime) / timeStep, e.g. clock 90, start 0 and
		// step 30 give 3; the default 0 gives no valid step.
		this.timeStep = timeStep;
	}

	/**
	 * Initializes TOTP start time (TOTP specific)
	 * 
	 * @param startTime TOTP start time
	 */
	public void setStartTime(long startTime) {
		// startTime must be in the same unit as clock and timeStep for that division to hold.
		this.startTime = startTime;
	}

	/**
	 * Initializes MAC algorithm (TOTP specific)
	 * 
	 * @param macAlgo MAC algorithm
	 */
	public void setMACAlgo(String macAlgo) {
		this.macAlgo = macAlgo;
	}

	/**
	 * Initializes number of OTP digits (TOTP specific)
	 * 
	 * @param codeDigits num of OTP digits
	 */
	public void setCodeDigits(int codeDigits) {
		this.codeDigits = codeDigits;
	}

	/**
	 * Initializes TOTP clock (TOTP specific)
	 * 
	 * @param clock TOTP clock
	 */
	public void setClock(long clock) {
		this.clock = clock;
	}

	/**
	 * Returns a boolean indicating whether the checksum is in use or not
	 * 
	 * @return a boolean indicating whether the checksum is in use or not
	 */

	public boolean isChecksumUsed() {
		return useChecksum;
	}

	/**
	 * Return TOTP truncation offset
	 * 
	 * @return TOTP truncation offset
	 */
	public int getTruncationOffset() {
		return truncationOffset;
	}

	/**
	 * Return TOTP time step
	 * 
	 * @return the time step
	 */
	public long getTimeStep() {
		return timeStep;
	}

	/**
	 * Return TOTP start time value
	 * 
	 * @return the TOTP start time
	 */
	public long getStartTime() {
		return startTime;
	}

	/**
	 * Return TOTP MAC algorithm
	 * 
	 * @return TOTP MAC algorithm
	 */
	public String getMACAlgo() {
		return macAlgo;
	}

	/**
	 * Return num digits
	 * 
	 * @return the number of OTP digits
	 */
	public int getCodeDigits() {
		return codeDigits;
	}

	/**
	 * Return current clock
	 * 
	 * @return current clock
	 */
	public long getClock() {
		return clock;
	}
}
