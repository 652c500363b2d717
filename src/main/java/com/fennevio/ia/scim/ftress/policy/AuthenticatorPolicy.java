/*
 * A SCIM authenticator policy resource whose plain fields hold settings as strings or references
 * and pass through unchecked. It has three optional extension objects: password, security question
 * and credential. Setting each extension also adds its schema URN to the schema list that Resource
 * keeps, and setting it to null removes that URN. This keeps the declared schemas in step with the
 * extensions that are present. Each URN is written as a literal here that repeats the SCHEMA
 * constant in the matching extension class, so a change to one must be made in the other.
 */
package com.fennevio.ia.scim.ftress.policy;

import com.fennevio.ia.scim.resources.Resource;
import com.fennevio.ia.scim.resources.ResourceReference;

public class AuthenticatorPolicy
  extends Resource
{
  /**
   * Base schema URN; the constructor passes the same literal to Resource instead of this constant.
   */
  public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:policy:Authenticator";
  private String adapterCode;
  private String adapterCodeParameters;
  private String managerAdapterCode;
  private String managerAdapterCodeParameters;
  /**
   * Counts, thresholds and periods below are all held as String, so nothing here parses them or
   * checks their range.
   */
  private String numberOfSeeds;
  private String allowExpiredReset;
  private String challengeDisableThreshold;
  private String defaultExpiryThreshold;
  private String challengeTimeoutPeriod;
  private String defaultValidDaysAdd;
  private String defaultValidDaysEdit;
  /**
   * Base and direct policies are held as references to other resources, not as embedded policy
   * objects.
   */
  private ResourceReference baseAuthenticatorPolicy;
  private ResourceReference directAuthenticatorPolicy;
  private String failureDisplay;
  private String name;
  private String notes;
  private String requiredAuthentication;
  private String sessionTimeout;
  private String sessionValidPeriod;
  /**
   * The array is stored and returned as the same reference, not copied, so a caller's changes to
   * it show through.
   */
  private String[] validChannelCodes;
  private String onlyIndirect;
  private PasswordPolicyExtension password;
  private SecurityQuestionPolicyExtension securityQuestion;
  private CredentialPolicyExtension credential;
  
  public String getAdapterCode()
  {
    return this.adapterCode;
  }
  
  public void setAdapterCode(String adapterCode)
  {
    this.adapterCode = adapterCode;
  }
  
  public String getAdapterCodeParameters()
  {
    return this.adapterCodeParameters;
  }
  
  public void setAdapterCodeParameters(String adapterCodeParameters)
  {
    this.adapterCodeParameters = adapterCodeParameters;
  }
  
  public String getManagerAdapterCode()
  {
    return this.managerAdapterCode;
  }
  
  public void setManagerAdapterCode(String managerAdapterCode)
  {
    this.managerAdapterCode = managerAdapterCode;
  }
  
  public String getManagerAdapterCodeParameters()
  {
    return this.managerAdapterCodeParameters;
  }
  
  public void setManagerAdapterCodeParameters(String managerAdapterCodeParameters)
  {
    this.managerAdapterCodeParameters = managerAdapterCodeParameters;
  }
  
  public String getNumberOfSeeds()
  {
    return this.numberOfSeeds;
  }
  
  public void setNumberOfSeeds(String numberOfSeeds)
  {
    this.numberOfSeeds = numberOfSeeds;
  }
  
  public String getAllowExpiredReset()
  {
    return this.allowExpiredReset;
  }
  
  public void setAllowExpiredReset(String allowExpiredReset)
  {
    this.allowExpiredReset = allowExpiredReset;
  }
  
  public String getChallengeDisableThreshold()
  {
    return this.challengeDisableThreshold;
  }
  
  public void setChallengeDisableThreshold(String challengeDisableThreshold)
  {
    this.challengeDisableThreshold = challengeDisableThreshold;
  }
  
  public String getDefaultExpiryThreshold()
  {
    return this.defaultExpiryThreshold;
  }
  
  public void setDefaultExpiryThreshold(String defaultExpiryThreshold)
  {
    this.defaultExpiryThreshold = defaultExpiryThreshold;
  }
  
  public String getChallengeTimeoutPeriod()
  {
    return this.challengeTimeoutPeriod;
  }
  
  public void setChallengeTimeoutPeriod(String challengeTimeoutPeriod)
  {
    this.challengeTimeoutPeriod = challengeTimeoutPeriod;
  }
  
  public String getDefaultValidDaysAdd()
  {
    return this.defaultValidDaysAdd;
  }
  
  public void setDefaultValidDaysAdd(String defaultValidDaysAdd)
  {
    this.defaultValidDaysAdd = defaultValidDaysAdd;
  }
  
  public String getDefaultValidDaysEdit()
  {
    return this.defaultValidDaysEdit;
  }
  
  public void setDefaultValidDaysEdit(String defaultValidDaysEdit)
  {
    this.defaultValidDaysEdit = defaultValidDaysEdit;
  }
  
  public ResourceReference getBaseAuthenticatorPolicy()
  {
    return this.baseAuthenticatorPolicy;
  }
  
  public void setBaseAuthenticatorPolicy(ResourceReference baseAuthenticatorPolicy)
  {
    this.baseAuthenticatorPolicy = baseAuthenticatorPolicy;
  }
  
  public ResourceReference getDirectAuthenticatorPolicy()
  {
    return this.directAuthenticatorPolicy;
  }
  
  public void setDirectAuthenticatorPolicy(ResourceReference directAuthenticatorPolicy)
  {
    this.directAuthenticatorPolicy = directAuthenticatorPolicy;
  }
  
  public String getFailureDisplay()
  {
    return this.failureDisplay;
  }
  
  public void setFailureDisplay(String failureDisplay)
  {
    this.failureDisplay = failureDisplay;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public void setName(String name)
  {
    this.name = name;
  }
  
  public String getNotes()
  {
    return this.notes;
  }
  
  public void setNotes(String notes)
  {
    this.notes = notes;
  }
  
  public String getRequiredAuthentication()
  {
    return this.requiredAuthentication;
  }
  
  public void setRequiredAuthentication(String requiredAuthentication)
  {
    this.requiredAuthentication = requiredAuthentication;
  }
  
  public String getSessionTimeout()
  {
    return this.sessionTimeout;
  }
  
  public void setSessionTimeout(String sessionTimeout)
  {
    this.sessionTimeout = sessionTimeout;
  }
  
  public String getSessionValidPeriod()
  {
    return this.sessionValidPeriod;
  }
  
  public void setSessionValidPeriod(String sessionValidPeriod)
  {
    this.sessionValidPeriod = sessionValidPeriod;
  }
  
  public String[] getValidChannelCodes()
  {
    return this.validChannelCodes;
  }
  
  public void setValidChannelCodes(String[] validChannelCodes)
  {
    this.validChannelCodes = validChannelCodes;
  }
  
  public String getOnlyIndirect()
  {
    return this.onlyIndirect;
  }
  
  public void setOnlyIndirect(String onlyIndirect)
  {
    this.onlyIndirect = onlyIndirect;
  }
  
  /**
   * Registers the base schema with Resource at construction. Extension schemas are added later,
   * only by their setters.
   */
  public AuthenticatorPolicy()
  {
    super("urn:hid:scim:api:idp:2.0:policy:Authenticator");
  }
  
  public PasswordPolicyExtension getPassword()
  {
    return this.password;
  }
  
  /**
   * The field is set first and then the schema list is updated. A null argument clears the
   * extension and removes the Password URN, so the resource stops declaring it.
   */
  public void setPassword(PasswordPolicyExtension password)
  {
    this.password = password;
    if (password != null) {
      addSchema("urn:hid:scim:api:idp:2.0:policy:authenticator:Password");
    } else {
      removeSchema("urn:hid:scim:api:idp:2.0:policy:authenticator:Password");
    }
  }
  
  public SecurityQuestionPolicyExtension getSecurityQuestion()
  {
    return this.securityQuestion;
  }
  
  /**
   * Behaves like setPassword for the SecurityQuestion URN: non-null adds it and null removes it.
   */
  public void setSecurityQuestion(SecurityQuestionPolicyExtension securityQuestion)
  {
    this.securityQuestion = securityQuestion;
    if (securityQuestion != null) {
      addSchema("urn:hid:scim:api:idp:2.0:policy:authenticator:SecurityQuestion");
    } else {
      removeSchema("urn:hid:scim:api:idp:2.0:policy:authenticator:SecurityQuestion");
    }
  }
  
  public CredentialPolicyExtension getCredential()
  {
    return this.credential;
  }
  
  /**
   * Behaves like setPassword for the Credential URN. Assigning the field directly, without this
   * setter, would leave the schema list out of step.
   */
  public void setCredential(CredentialPolicyExtension credential)
  {
    this.credential = credential;
    if (credential != null) {
      addSchema("urn:hid:scim:api:idp:2.0:policy:authenticator:Credential");
    } else {
      removeSchema("urn:hid:scim:api:idp:2.0:policy:authenticator:Credential");
    }
  }
}
