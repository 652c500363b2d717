/*
 * Security-question block for an authenticator: a list of prompt entries plus a
 * promptsRequiredForCreation value held as a string. Authenticator.setSecurityQuestion adds SCHEMA
 * when this block is attached.
 */
package com.fennevio.ia.scim.ftress.auth;

import com.fennevio.ia.scim.ftress.PromptEntry;

import java.util.ArrayList;
import java.util.List;

public class SecurityQuestionExtension {

	public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:SecurityQuestion";
	
	private String promptsRequiredForCreation = null;

	public String getPromptsRequiredForCreation() {
		return promptsRequiredForCreation;
	}

	public void setPromptsRequiredForCreation(String promptsRequiredForCreation) {
		this.promptsRequiredForCreation = promptsRequiredForCreation;
	}

	/**
	 * Starts as an empty ArrayList, so callers can add prompts through getPrompts directly.
	 * setPrompts replaces the list and also accepts null.
	 */
	private List<PromptEntry> prompts = new ArrayList<PromptEntry>();

	public List<PromptEntry> getPrompts() {
		return prompts;
	}

	public void setPrompts(List<PromptEntry> prompts) {
		this.prompts = prompts;
	}

	
}
