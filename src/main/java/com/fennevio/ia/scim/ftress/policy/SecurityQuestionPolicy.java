/*
 * Security-question answer rules: Policy's length and character fields plus case sensitivity, a
 * user-attribute setting and a date format, all stored as strings.
 */
package com.fennevio.ia.scim.ftress.policy;

public class SecurityQuestionPolicy
  extends Policy
{
  /**
   * These two fields match same-named fields in PasswordPolicy but are kept separately.
   */
  private String caseInsensitive;
  private String notUserAttribute;
  private String dateFormat;
  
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
  
  public String getDateFormat()
  {
    return this.dateFormat;
  }
  
  public void setDateFormat(String dateFormat)
  {
    this.dateFormat = dateFormat;
  }
}
