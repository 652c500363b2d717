package com.fennevio.ia.service.otp.parameters;

/**
 * User's OCRA parameters (other than pin and session, see
 * InputOCRAParameters class)
 */
public class OCRAParameters extends AlgorithmParameters {

	/**
	 * No field has an initializer, so clock and counter start at 0 and both suites at null.
	 */
	private long clock;
	/**
	 * Server and client suites are held separately, and nothing checks that they agree or are both
	 * set.
	 */
	private OCRASuite serverOcraSuite;
	private OCRASuite clientOcraSuite;
	private long counter;

	/**
	 * Initializes the server OCRA suite
	 * 
	 * @param serverOcraSuite server OCRA suite available as object
	 */
	public void setServerOcraSuite(OCRASuite serverOcraSuite) {
		this.serverOcraSuite = serverOcraSuite;
	}

	/**
	 * Initializes the OCRA counter
	 * 
	 * @param counter OCRA counter
	 */
	public void setCounter(long counter) {
		this.counter = counter;
	}

	/**
	 * Initializes the OCRA clock
	 * 
	 * @param clock OCRA clock
	 */
	public void setClock(long clock) {
		this.clock = clock;
	}

	/**
	 * Initializes the client OCRA suite
	 * 
	 * @param clientOcraSuite client OCRA suite available as object
	 */
	public void setClientOcraSuite(OCRASuite clientOcraSuite) {
		this.clientOcraSuite = clientOcraSuite;
	}

	/**
	 * Returns server OCRA suite
	 * 
	 * @return server OCRA suite as an object
	 */
	public OCRASuite getServerOcraSuite() {
		return serverOcraSuite;
	}

	/**
	 * Return current OCRA counter
	 * 
	 * @return OCRA counter
	 */
	public long getCounter() {
		return counter;
	}

	/**
	 * Returns current OCRA clock
	 * 
	 * @return OCRA clock
	 */
	public long getClock() {
		return clock;
	}

	/**
	 * Return client OCRA suite
	 * 
	 * @return client OCRA suite
	 */
	public OCRASuite getClientOcraSuite() {
		return clientOcraSuite;
	}
}
