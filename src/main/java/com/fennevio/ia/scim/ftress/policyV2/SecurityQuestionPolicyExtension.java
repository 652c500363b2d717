package com.fennevio.ia.scim.ftress.policyV2;

import com.fennevio.ia.scim.ftress.PromptEntryV2;

import java.util.ArrayList;
import java.util.List;

/**
 * SCIM Policy Security Question v2.0 authenticator
 *
 */
public class SecurityQuestionPolicyExtension {
    public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:policy:authenticator:SecurityQuestion";
    /**
     * Indicates the component type for the security question auth.
     */
    private String seedingType;
    /**
     * Number of prompts the user is required to answer.
     */
    private String promptsRequiredForCreation = null;
    /**
     * List of security question prompts the user may choose from.
     */
    private List<PromptEntryV2> prompts = new ArrayList<>();

    public String getSeedingType() {
	return seedingType;
    }

    public void setSeedingType(String seedingType) {
	this.seedingType = seedingType;
    }

    /**
     * Held as a string, not a number, and null until set. No check ties it to the size of prompts.
     */
    public String getPromptsRequiredForCreation() {
	return promptsRequiredForCreation;
    }

    public void setPromptsRequiredForCreation(String promptsRequiredForCreation) {
	this.promptsRequiredForCreation = promptsRequiredForCreation;
    }

    /**
     * Returns the live list, so a caller's changes alter this policy. The list starts empty, but
     * setPrompts accepts null.
     */
    public List<PromptEntryV2> getPrompts() {
	return prompts;
    }

    public void setPrompts(List<PromptEntryV2> prompts) {
	this.prompts = prompts;
    }

}
