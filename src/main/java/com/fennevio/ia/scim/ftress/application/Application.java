/*
 * Models an application resource whose schema URN is passed to the Resource superclass at
 * construction, carrying a name, notes, a type, an optional risk score provider, references to
 * authentication policies and adaptive authentication rules. Nested values are stored and returned
 * by reference, with no validation.
 */
package com.fennevio.ia.scim.ftress.application;

import com.fennevio.ia.scim.resources.Resource;
import com.fennevio.ia.scim.resources.ResourceReference;

import java.util.List;

/**
 * 
 * SCIM Application definition
 *
 */
public class Application extends Resource {

	private String name;
	private String notes;
	private String type;
	private RiskScoreProvider riskScoreProvider;
	/**
	 * Holds references rather than embedded policies; the list stays null until set.
	 */
	private List<ResourceReference> authenticationPolicies;
	private AdaptativeAuthenticationRules adaptativeAuthenticationRules;

	public Application() {
		// SCHEMA is a compile-time constant, so it is already available here even though it is
		// declared further down.
		super(SCHEMA);
	}

	public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:Application";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public RiskScoreProvider getRiskScoreProvider() {
		return riskScoreProvider;
	}

	public void setRiskScoreProvider(RiskScoreProvider riskScoreProvider) {
		this.riskScoreProvider = riskScoreProvider;
	}

	public List<ResourceReference> getAuthenticationPolicies() {
		return authenticationPolicies;
	}

	public void setAuthenticationPolicies(List<ResourceReference> authenticationPolicies) {
		this.authenticationPolicies = authenticationPolicies;
	}

	public AdaptativeAuthenticationRules getAdaptativeAuthenticationRules() {
		return adaptativeAuthenticationRules;
	}

	public void setAdaptativeAuthenticationRules(AdaptativeAuthenticationRules adaptativeAuthenticationRules) {
		this.adaptativeAuthenticationRules = adaptativeAuthenticationRules;
	}
}
