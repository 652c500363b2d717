/*
 * Holds the FIDO part of an authenticator policy: accepted credential policies, a challenge
 * disable threshold and a challenge timeout. AuthenticatorPolicy.setFidoPolicyExtension pairs an
 * instance with SCHEMA.
 */
package com.fennevio.ia.scim.ftress.policyV2;

/**
 * This object is used for FIDO authenticator policies
 * 
 */

public class FIDOPolicyExtension {
    public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:policy:authenticator:FIDO";
    private String[] validCredentialPolicies;
    /**
     * Integer, so null stays distinct from zero. AuthenticatorPolicy holds its own challenge
     * settings as String.
     */
    private Integer challengeDisableThreshold;
    private Integer challengeTimeoutPeriod;

    public FIDOPolicyExtension() {
    }
 
    /**
     * Returns the stored array itself, so edits to it change this extension.
     */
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
