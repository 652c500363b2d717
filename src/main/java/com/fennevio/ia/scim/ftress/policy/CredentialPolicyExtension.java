/*
 * Credential extension of an authenticator policy: a list of credential policies, a challenge type
 * and a disable threshold, all stored as given.
 */
package com.fennevio.ia.scim.ftress.policy;

public class CredentialPolicyExtension
{
  /**
   * AuthenticatorPolicy.setCredential adds and removes this same URN as its own literal.
   */
  public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:policy:authenticator:Credential";
  private String[] validCredentialPolicies;
  private String challengeType;
  private String disableThreshold;
  
  public String[] getValidCredentialPolicies()
  {
    return this.validCredentialPolicies;
  }
  
  public void setValidCredentialPolicies(String[] validCredentialPolicies)
  {
    this.validCredentialPolicies = validCredentialPolicies;
  }
  
  public String getChallengeType()
  {
    return this.challengeType;
  }
  
  public void setChallengeType(String challengeType)
  {
    this.challengeType = challengeType;
  }
  
  public String getDisableThreshold()
  {
    return this.disableThreshold;
  }
  
  public void setDisableThreshold(String disableThreshold)
  {
    this.disableThreshold = disableThreshold;
  }
}
