/*
 * Shared length and character-class settings, held as strings, for the username, password and
 * security-question rule classes that extend this class.
 */
package com.fennevio.ia.scim.ftress.policy;

public class Policy
{
  private String onlyNum;
  private String onlyAlpha;
  private String numOrAlpha;
  private String numAlpha;
  /**
   * maxLength and minLength are unparsed strings. Nothing checks that the minimum is not above the
   * maximum.
   */
  private String maxLength;
  private String minLength;
  
  public String getOnlyNum()
  {
    return this.onlyNum;
  }
  
  public void setOnlyNum(String onlyNum)
  {
    this.onlyNum = onlyNum;
  }
  
  public String getOnlyAlpha()
  {
    return this.onlyAlpha;
  }
  
  public void setOnlyAlpha(String onlyAlpha)
  {
    this.onlyAlpha = onlyAlpha;
  }
  
  public String getNumOrAlpha()
  {
    return this.numOrAlpha;
  }
  
  public void setNumOrAlpha(String numOrAlpha)
  {
    this.numOrAlpha = numOrAlpha;
  }
  
  public String getNumAlpha()
  {
    return this.numAlpha;
  }
  
  public void setNumAlpha(String numAlpha)
  {
    this.numAlpha = numAlpha;
  }
  
  public String getMaxLength()
  {
    return this.maxLength;
  }
  
  public void setMaxLength(String maxLength)
  {
    this.maxLength = maxLength;
  }
  
  public String getMinLength()
  {
    return this.minLength;
  }
  
  public void setMinLength(String minLength)
  {
    this.minLength = minLength;
  }
}
