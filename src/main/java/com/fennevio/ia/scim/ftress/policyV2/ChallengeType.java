package com.fennevio.ia.scim.ftress.policyV2;

/**
 * Challenge Type used by One Time Passcode policies
 * 
 */
public enum ChallengeType {
	/**
	 * Used as OTPPolicyExtension's challengeType. CredentialPolicyExtension uses a String instead.
	 */
	UD,
	UL,
	CL
}
