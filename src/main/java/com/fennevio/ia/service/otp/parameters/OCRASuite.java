/*
 * Holds the settings of one OCRA suite in final fields, so an instance does not change once built.
 * The constructor is private, so callers set values on the nested Builder with chained setters and
 * then call build(). Fields are independent of one another: nothing parses the suite string into
 * the other fields or checks them against each other.
 */
package com.fennevio.ia.service.otp.parameters;

/**
 * Object representing an OCRA Suite
 */
public class OCRASuite {

	/**
	 * One-letter challenge format codes. The Builder starts with the numeric code, but
	 * challengeFormat(String) stores any string without comparing it to these three.
	 */
	public final static String CHALLENGE_FORMAT_HEX = "h";
	public final static String CHALLENGE_FORMAT_ALPHANUM = "a";
	public final static String CHALLENGE_FORMAT_NUMERIC = "n";

	private final String cryptoFunction;
	private final int codeDigits;
	private final boolean hasCounter;
	private final boolean hasTime;
	private final int timeStep;
	private final int minChallengeLength;
	private final int maxChallengeLength;
	private final String challengeFormat;
	private final boolean isPinRequired;
	private final String pinHashAlgo;
	private final boolean isSessionRequired;
	private final int sessionLength;
	/**
	 * Kept exactly as passed to the Builder and never derived from the other fields. It stays null
	 * unless ocraSuiteString(...) was called.
	 */
	private final String ocraSuiteString;

	/**
	 * Returns the stored suite string unchanged. It is null if the Builder never set it, and
	 * string concatenation would then show "null".
	 */
	@Override
	public String toString() {
		return this.ocraSuiteString;
	}

	public boolean isSessionRequired() {
		return this.isSessionRequired;
	}

	public boolean isPinRequired() {
		return this.isPinRequired;
	}

	public boolean hasTime() {
		return this.hasTime;
	}

	public boolean hasCounter() {
		return this.hasCounter;
	}

	public int getTimeStep() {
		return this.timeStep;
	}

	public int getSessionLength() {
		return this.sessionLength;
	}

	public String getPinHashAlgo() {
		return this.pinHashAlgo;
	}

	public int getMinChallengeLength() {
		return this.minChallengeLength;
	}

	public int getMaxChallengeLength() {
		return this.maxChallengeLength;
	}

	public String getCryptoFunction() {
		return this.cryptoFunction;
	}

	public int getCodeDigits() {
		return this.codeDigits;
	}

	public String getChallengeFormat() {
		return this.challengeFormat;
	}

	/**
	 * Only Builder.build() reaches this constructor. It copies each argument into the matching
	 * field in the same order as the parameter list.
	 */
	private OCRASuite(String cryptoFunction, int codeDigits, boolean hasCounter, boolean hasTime, int timeStep,
			int minChallengeLength, int maxChallengeLength, String challengeFormat, boolean isPinRequired,
			String pinHashAlgo, boolean isSessionRequired, int sessionLength, String ocraSuiteString) {
		this.cryptoFunction = cryptoFunction;
		this.codeDigits = codeDigits;
		this.hasCounter = hasCounter;
		this.hasTime = hasTime;
		this.timeStep = timeStep;
		this.minChallengeLength = minChallengeLength;
		this.maxChallengeLength = maxChallengeLength;
		this.challengeFormat = challengeFormat;
		this.isPinRequired = isPinRequired;
		this.pinHashAlgo = pinHashAlgo;
		this.isSessionRequired = isSessionRequired;
		this.sessionLength = sessionLength;
		this.ocraSuiteString = ocraSuiteString;
	}

	public static class Builder {
		private String cryptoFunction = null;
		private int codeDigits = 0;
		private boolean hasCounter = false;
		private boolean hasTime = false;
		private int timeStep = 0;
		private int minChallengeLength = 0;
		/**
		 * Defaults give a challenge length range of 0 to 8 and a numeric format when the caller
		 * sets neither. No check keeps the minimum at or below the maximum: setting only
		 * minChallengeLength(10) yields min 10 and max 8.
		 */
		private int maxChallengeLength = 8;
		private String challengeFormat = OCRASuite.CHALLENGE_FORMAT_NUMERIC;
		private boolean isPinRequired = false;
		private String pinHashAlgo = null;
		private boolean isSessionRequired = false;
		private int sessionLength = 0;
		private String ocraSuiteString = null;

		public Builder timeStep(int timeStep) {
			this.timeStep = timeStep;
			return this;
		}

		public Builder sessionLength(int sessionLength) {
			this.sessionLength = sessionLength;
			return this;
		}

		public Builder pinHashAlgo(String pinHashAlgo) {
			this.pinHashAlgo = pinHashAlgo;
			return this;
		}

		public Builder ocraSuiteString(String ocraSuiteString) {
			this.ocraSuiteString = ocraSuiteString;
			return this;
		}

		public Builder minChallengeLength(int minChallengeLength) {
			this.minChallengeLength = minChallengeLength;
			return this;
		}

		public Builder maxChallengeLength(int maxChallengeLength) {
			this.maxChallengeLength = maxChallengeLength;
			return this;
		}

		public Builder isSessionRequired(boolean isSessionRequired) {
			this.isSessionRequired = isSessionRequired;
			return this;
		}

		public Builder isPinRequired(boolean isPinRequired) {
			this.isPinRequired = isPinRequired;
			return this;
		}

		public Builder hasTime(boolean hasTime) {
			this.hasTime = hasTime;
			return this;
		}

		public Builder hasCounter(boolean hasCounter) {
			this.hasCounter = hasCounter;
			return this;
		}

		public Builder cryptoFunction(String cryptoFunction) {
			this.cryptoFunction = cryptoFunction;
			return this;
		}

		public Builder codeDigits(int codeDigits) {
			this.codeDigits = codeDigits;
			return this;
		}

		public Builder challengeFormat(String challengeFormat) {
			this.challengeFormat = challengeFormat;
			return this;
		}

		/**
		 * Snapshots the Builder's current values into a new OCRASuite, so later setter calls on
		 * the same Builder do not affect suites already built. Values pass through unchecked:
		 * hasTime(true) with no timeStep call yields a suite with a time step of 0.
		 */
		public OCRASuite build() {
			return new OCRASuite(this.cryptoFunction, this.codeDigits, this.hasCounter, this.hasTime, this.timeStep,
					this.minChallengeLength, this.maxChallengeLength, this.challengeFormat, this.isPinRequired,
					this.pinHashAlgo, this.isSessionRequired, this.sessionLength, this.ocraSuiteString);
		}
	}
}
