package com.fennevio.ia.service.otp.parameters;

/**
 * Holds the per-call pin and session, kept apart from the stored OCRAParameters.
 */
public class InputOCRAParameters extends InputAlgorithmParameters {

	private String pin;
	private String session;

	/**
	 * Initializes the OCRA session ID
	 * 
	 * @param session session id
	 */
	public void setSession(String session) {
		this.session = session;
	}

	/**
	 * Initializes the OCRA pin
	 * 
	 * @param pin OCRA pin
	 */
	public void setPin(String pin) {
		this.pin = pin;
	}

	/**
	 * Returns current session
	 * 
	 * @return the session id
	 */
	public String getSession() {
		return session;
	}

	/**
	 * Returns pin associated with current OCRA transaction
	 * 
	 * @return the pin
	 */
	public String getPin() {
		return pin;
	}

	public InputOCRAParameters(String pin, String session) {
		this.pin = pin;
		this.session = session;
	}

	/**
	 * Leaves pin and session null; the other constructor also accepts null for either.
	 */
	public InputOCRAParameters() {
		this.pin = null;
		this.session = null;
	}
}
