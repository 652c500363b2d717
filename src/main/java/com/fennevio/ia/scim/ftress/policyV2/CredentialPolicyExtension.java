/*
 * Carries the credential-type settings of an authenticator policy, all stored as passed in.
 * AuthenticatorPolicy.setCredential adds or removes SCHEMA depending on whether an instance is
 * set.
 */
package com.fennevio.ia.scim.ftress.policyV2;

/**
 *  This object is used for Credential Policies
 */
public class CredentialPolicyExtension  {
    public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:policy:authenticator:Credential";

    private String[] validCredentialPolicies;
    /**
     * A plain String, whereas OTPPolicyExtension restricts its challenge type to the ChallengeType
     * enum.
     */
    private String challengeType;
    private String disableThreshold;

    public String[] getValidCredentialPolicies() {
		return this.validCredentialPolicies;
	}

	public void setValidCredentialPolicies(String[] validCredentialPolicies) {
		this.validCredentialPolicies = validCredentialPolicies;
	}

    public String getChallengeType() {
        return challengeType;
    }

    public void setChallengeType(String challengeType) {
        this.challengeType = challengeType;
    }

    public String getDisableThreshold() {
        return disableThreshold;
    }

    public void setDisableThreshold(String disableThreshold) {
        this.disableThreshold = disableThreshold;
    }

}
