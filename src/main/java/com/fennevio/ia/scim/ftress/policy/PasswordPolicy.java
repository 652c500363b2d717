/*
 * Password rules that extend Policy's length and character-class fields with case, content,
 * character-count and history settings. Every value is a String stored as given with no parsing or
 * validation. Checking whether a password meets these rules is not done in this class.
 */
package com.fennevio.ia.scim.ftress.policy;

/**
 * Inherits onlyNum, onlyAlpha, numOrAlpha, numAlpha, maxLength and minLength from Policy.
 */
public class PasswordPolicy
  extends Policy
{
  /**
   * caseInsensitive and notUserAttribute are declared again in SecurityQuestionPolicy rather than
   * in Policy, so a change to one is not seen by the other.
   */
  private String caseInsensitive;
  private String notUserAttribute;
  private String notEnglish;
  private String blackList;
  private String notSequence;
  /**
   * The minimum counts are strings. A non-numeric value is accepted here and would only fail
   * wherever it is later parsed.
   */
  private String minNum;
  private String minLow;
  private String minUp;
  private String minSpecial;
  /**
   * UsernamePolicy has its own separate minDiffChars field with the same name.
   */
  private String minDiffChars;
  private String notOldPassword;
  
  public String getCaseInsensitive()
  {
    return this.caseInsensitive;
  }
  
  public void setCaseInsensitive(String caseInsensitive)
  {
    this.caseInsensitive = caseInsensitive;
  }
  
  public String getNotUserAttribute()
  {
    return this.notUserAttribute;
  }
  
  public void setNotUserAttribute(String notUserAttribute)
  {
    this.notUserAttribute = notUserAttribute;
  }
  
  public String getNotEnglish()
  {
    return this.notEnglish;
  }
  
  public void setNotEnglish(String notEnglish)
  {
    this.notEnglish = notEnglish;
  }
  
  public String getBlackList()
  {
    return this.blackList;
  }
  
  public void setBlackList(String blackList)
  {
    this.blackList = blackList;
  }
  
  public String getNotSequence()
  {
    return this.notSequence;
  }
  
  public void setNotSequence(String notSequence)
  {
    this.notSequence = notSequence;
  }
  
  public String getMinNum()
  {
    return this.minNum;
  }
  
  public void setMinNum(String minNum)
  {
    this.minNum = minNum;
  }
  
  public String getMinLow()
  {
    return this.minLow;
  }
  
  public void setMinLow(String minLow)
  {
    this.minLow = minLow;
  }
  
  public String getMinUp()
  {
    return this.minUp;
  }
  
  public void setMinUp(String minUp)
  {
    this.minUp = minUp;
  }
  
  public String getMinSpecial()
  {
    return this.minSpecial;
  }
  
  public void setMinSpecial(String minSpecial)
  {
    this.minSpecial = minSpecial;
  }
  
  public String getMinDiffChars()
  {
    return this.minDiffChars;
  }
  
  public void setMinDiffChars(String minDiffChars)
  {
    this.minDiffChars = minDiffChars;
  }
  
  public String getNotOldPassword()
  {
    return this.notOldPassword;
  }
  
  public void setNotOldPassword(String notOldPassword)
  {
    this.notOldPassword = notOldPassword;
  }
}
