/*
 * Holds usage statistics for an authenticator: challenge count, consecutive and total success and
 * failure counts, a maximum usage count, and the channel and date of the last successful and
 * unsuccessful uses. Every field is a String, counts and dates included, so nothing here parses,
 * compares or range-checks values. Callers needing numbers or dates must convert them and handle
 * null or non-numeric text. Authenticator.setStatistics attaches this holder without changing the
 * authenticator's schema list.
 */
package com.fennevio.ia.scim.ftress.auth;

public class Statistics {
	private String challengeCount;
	private String consecutiveFailed;
	private String consecutiveSuccess;
	private String lastSuccessfulChannel;
	/**
	 * Dates are kept as received text, with no format enforced in this class.
	 */
	private String lastSuccessfulDate;
	private String lastUnsuccessfulChannel;
	private String lastUnsuccessfulDate;
	private String maximumNumberOfUsages;
	private String totalFailed;
	private String totalSuccess;
	
	
	public String getChallengeCount() {
		return challengeCount;
	}
	public void setChallengeCount(String challengeCount) {
		this.challengeCount = challengeCount;
	}
	public String getConsecutiveFailed() {
		return consecutiveFailed;
	}
	public void setConsecutiveFailed(String consecutiveFailed) {
		this.consecutiveFailed = consecutiveFailed;
	}
	public String getConsecutiveSuccess() {
		return consecutiveSuccess;
	}
	public void setConsecutiveSuccess(String consecutiveSuccess) {
		this.consecutiveSuccess = consecutiveSuccess;
	}
	public String getLastSuccessfulChannel() {
		return lastSuccessfulChannel;
	}
	public void setLastSuccessfulChannel(String lastSuccessfulChannel) {
		this.lastSuccessfulChannel = lastSuccessfulChannel;
	}
	public String getLastSuccessfulDate() {
		return lastSuccessfulDate;
	}
	public void setLastSuccessfulDate(String lastSuccessfulDate) {
		this.lastSuccessfulDate = lastSuccessfulDate;
	}
	public String getLastUnsuccessfulChannel() {
		return lastUnsuccessfulChannel;
	}
	public void setLastUnsuccessfulChannel(String lastUnsuccessfulChannel) {
		this.lastUnsuccessfulChannel = lastUnsuccessfulChannel;
	}
	public String getLastUnsuccessfulDate() {
		return lastUnsuccessfulDate;
	}
	public void setLastUnsuccessfulDate(String lastUnsuccessfulDate) {
		this.lastUnsuccessfulDate = lastUnsuccessfulDate;
	}
	public String getMaximumNumberOfUsages() {
		return maximumNumberOfUsages;
	}
	public void setMaximumNumberOfUsages(String maximumNumberOfUsages) {
		this.maximumNumberOfUsages = maximumNumberOfUsages;
	}
	public String getTotalFailed() {
		return totalFailed;
	}
	public void setTotalFailed(String totalFailed) {
		this.totalFailed = totalFailed;
	}
	public String getTotalSuccess() {
		return totalSuccess;
	}
	public void setTotalSuccess(String totalSuccess) {
		this.totalSuccess = totalSuccess;
	}

}
