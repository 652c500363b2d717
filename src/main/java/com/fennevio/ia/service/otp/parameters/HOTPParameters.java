package com.fennevio.ia.service.otp.parameters;

/**
 * HOTP specific parameters
 */
public class HOTPParameters extends AlgorithmParameters {

	/**
	 * Every field starts unset (0, false or null), and no setter checks its value.
	 */
	private long counter = 0;
	private int codeDigits = 0;
	private boolean checksumUsed = false;
	private int truncationOffsets = 0;
	private String macAlgo = null;

	/**
	 * Initializes whether the checksum must be used (HOTP specific)
	 * 
	 * @param checksumUsed true checksum must be used, false checksum is not used
	 */
	public void useCheckSum(boolean checksumUsed) {
		// Naming differs from TOTPParameters, which uses setUseChecksum, isChecksumUsed and
		// setTruncationOffset.
		this.checksumUsed = checksumUsed;
	}

	/**
	 * Initializes HOTP truncation offset (HOTP specific)
	 * 
	 * @param truncationOffsets HOTP truncation offset
	 */
	public void setTruncationOffsets(int truncationOffsets) {
		this.truncationOffsets = truncationOffsets;
	}

	/**
	 * Initializes HOTP MAC algorithm (HOTP specific)
	 * 
	 * @param macAlgo HOTP MAC algorithm
	 */
	public void setMACAlgo(String macAlgo) {
		this.macAlgo = macAlgo;
	}

	/**
	 * Initializes HOTP counter (HOTP specific)
	 * 
	 * @param counter Current HOTP counter value
	 */
	public void setCounter(long counter) {
		// A long holds the full 8-byte HOTP counter without wrapping.
		this.counter = counter;
	}

	/**
	 * Initializes number of OTP digits (HOTP specific)
	 * 
	 * @param codeDigits num of OTP digits
	 */
	public void setCodeDigits(int codeDigits) {
		// Under HOTP the truncated value is reduced modulo ten to this power, e.g. 6 gives a code
		// below 1,000,000.
		this.codeDigits = codeDigits;
	}

	/**
	 * Returns a boolean indicating whether the checksum is in use or not
	 * 
	 * @return a boolean indicating whether the checksum is in use or not
	 */

	public boolean isCheckSumUsed() {
		return checksumUsed;
	}

	/**
	 * Return HOTP truncation offset
	 * 
	 * @return HOTP truncation offset
	 */
	public int getTruncationOffsets() {
		return truncationOffsets;
	}

	/**
	 * Returns HOTP MAC algorithm
	 * 
	 * @return HOTP MAC algorithm
	 */
	public String getMACAlgo() {
		return macAlgo;
	}

	/**
	 * Return HOTP counter value
	 * 
	 * @return HOTP counter value
	 */
	public long getCounter() {
		return counter;
	}

	/**
	 * Returns the number of OTP digits
	 * 
	 * @return the number of OTP digits
	 */
	public int getCodeDigits() {
		return codeDigits;
	}
}
