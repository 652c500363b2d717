/*
 * Username rules: Policy's shared settings plus a minimum count of different characters, stored as
 * a string.
 */
package com.fennevio.ia.scim.ftress.policy;

public class UsernamePolicy
  extends Policy
{
  private String minDiffChars;
  
  public String getMinDiffChars()
  {
    return this.minDiffChars;
  }
  
  public void setMinDiffChars(String minDiffChars)
  {
    this.minDiffChars = minDiffChars;
  }
}
