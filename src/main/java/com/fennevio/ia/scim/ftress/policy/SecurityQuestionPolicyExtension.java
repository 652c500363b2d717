/*
 * Security-question extension of an authenticator policy. It holds a prompt list, a seeding type
 * and how many prompts are required at creation.
 */
package com.fennevio.ia.scim.ftress.policy;

import com.fennevio.ia.scim.ftress.PromptEntry;

import java.util.ArrayList;
import java.util.List;

public class SecurityQuestionPolicyExtension
{
  /**
   * Starts as an empty ArrayList, so getPrompts returns a non-null list until setPrompts is given
   * null.
   */
  private List<PromptEntry> prompts = new ArrayList<PromptEntry>();
  public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:policy:authenticator:SecurityQuestion";
  private String seedingType;
  /**
   * Kept as a String like the other counts; it is null until set.
   */
  private String promptsRequiredForCreation = null;
  
  public String getSeedingType()
  {
    return this.seedingType;
  }
  
  public void setSeedingType(String seedingType)
  {
    this.seedingType = seedingType;
  }
  
  public String getPromptsRequiredForCreation()
  {
    return this.promptsRequiredForCreation;
  }
  
  public void setPromptsRequiredForCreation(String promptsRequiredForCreation)
  {
    this.promptsRequiredForCreation = promptsRequiredForCreation;
  }
  
  public List<PromptEntry> getPrompts()
  {
    return this.prompts;
  }
  
  /**
   * Replaces the list reference without copying it, so later changes to the caller's list show
   * through.
   */
  public void setPrompts(List<PromptEntry> prompts)
  {
    this.prompts = prompts;
  }
}
