package com.fennevio.ia.scim.ftress.policyV2;

/**
 * SCIM Policy TXOOB v2.0 authenticator
 *
 */
public class TXOOBPolicyExtension {
    /**
     * Schema URN for this extension. The fields mirror PushPolicyExtension but are keyed under
     * this URN.
     */
    public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:policy:authenticator:TXOOB";
    /**
     * List of valid credential policy objectClasses
     */
    private String[] validCredentialPolicies;
    /**
     * Num of consecutive challenge timeouts to disable credential
     */
    private Integer challengeDisableThreshold;
    /**
     * Length of time to allow user to authenticate successfully
     */
    private Integer challengeTimeoutPeriod;

    public String[] getValidCredentialPolicies() {
	return validCredentialPolicies;
    }

    public void setValidCredentialPolicies(String[] validCredentialPolicies) {
	// The array is stored by reference, so later changes to the caller's array show through.
	this.validCredentialPolicies = validCredentialPolicies;
    }

    public Integer getChallengeDisableThreshold() {
	return challengeDisableThreshold;
    }

    /**
     * Integer wrappers allow null, meaning the value was not supplied.
     */
    public void setChallengeDisableThreshold(Integer challengeDisableThreshold) {
	this.challengeDisableThreshold = challengeDisableThreshold;
    }

    public Integer getChallengeTimeoutPeriod() {
	return challengeTimeoutPeriod;
    }

    public void setChallengeTimeoutPeriod(Integer challengeTimeoutPeriod) {
	this.challengeTimeoutPeriod = challengeTimeoutPeriod;
    }

}
