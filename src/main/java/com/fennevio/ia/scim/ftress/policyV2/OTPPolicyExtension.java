/*
 * Holds the one-time-passcode part of an authenticator policy: challenge type, accepted credential
 * policies, disable threshold and timeout. AuthenticatorPolicy.setOtpPolicyExtension adds or
 * removes SCHEMA depending on whether an instance is set.
 */
package com.fennevio.ia.scim.ftress.policyV2;

/**
 * This object is used for One Time Passcode Policies
 * 
 */

public class OTPPolicyExtension {
    public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:policy:authenticator:OTP";
    /**
     * An enum field, so the only values it can hold are UD, UL, CL or null.
     * CredentialPolicyExtension, by contrast, stores any string.
     */
    private ChallengeType challengeType;
    private String[] validCredentialPolicies;
    private Integer challengeDisableThreshold;
	/**
	 * Integer, while AuthenticatorPolicy keeps challengeTimeoutPeriod as a String, so copying
	 * between them needs conversion.
	 */
	private Integer challengeTimeoutPeriod;

    public OTPPolicyExtension() {
    }
 
    public ChallengeType getChallengeType() {
        return this.challengeType;
    }

    public void setChallengeType(ChallengeType challengeType) {
        this.challengeType = challengeType;
    }

    public String[] getValidCredentialPolicies() {
        return this.validCredentialPolicies;
    }

    public void setValidCredentialPolicies(String[] validCredentialPolicies) {
        this.validCredentialPolicies = validCredentialPolicies;
    }

    public Integer getChallengeDisableThreshold() {
        return this.challengeDisableThreshold;
    }

    public void setChallengeDisableThreshold(Integer challengeDisableThreshold) {
        this.challengeDisableThreshold = challengeDisableThreshold;
    }

	public Integer getChallengeTimeoutPeriod() {
		return this.challengeTimeoutPeriod;
	}

	public void setChallengeTimeoutPeriod(Integer challengeTimeoutPeriod) {
		this.challengeTimeoutPeriod = challengeTimeoutPeriod;
	}
}
