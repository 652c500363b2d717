/*
 * Password extension of an authenticator policy: a seeding type, a disable threshold, and nested
 * username and password rule objects. AuthenticatorPolicy.setPassword attaches it and declares its
 * schema.
 */
package com.fennevio.ia.scim.ftress.policy;

public class PasswordPolicyExtension
{
  /**
   * AuthenticatorPolicy repeats this URN as a literal when it adds or removes the extension.
   */
  public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:policy:authenticator:Password";
  private String seedingType;
  private String disableThreshold;
  /**
   * Both nested rule objects may be null. Nothing here creates them by default.
   */
  private UsernamePolicy usernamepolicy;
  private PasswordPolicy passwordpolicy;
  
  public String getSeedingType()
  {
    return this.seedingType;
  }
  
  public void setSeedingType(String seedingType)
  {
    this.seedingType = seedingType;
  }
  
  public String getDisableThreshold()
  {
    return this.disableThreshold;
  }
  
  public void setDisableThreshold(String disableThreshold)
  {
    this.disableThreshold = disableThreshold;
  }
  
  public PasswordPolicy getPasswordpolicy()
  {
    return this.passwordpolicy;
  }
  
  public void setPasswordpolicy(PasswordPolicy passwordpolicy)
  {
    this.passwordpolicy = passwordpolicy;
  }
  
  public UsernamePolicy getUsernamepolicy()
  {
    return this.usernamepolicy;
  }
  
  public void setUsernamepolicy(UsernamePolicy usernamepolicy)
  {
    this.usernamepolicy = usernamepolicy;
  }
}
