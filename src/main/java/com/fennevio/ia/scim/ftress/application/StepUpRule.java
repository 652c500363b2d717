/*
 * Describes one step-up rule: references to the initial policies, an array of risk score
 * conditions, and references to the policies used on step-up. Fields are plain references, stored
 * without copying or checks.
 */
package com.fennevio.ia.scim.ftress.application;

import com.fennevio.ia.scim.resources.ResourceReference;

import java.util.List;

/**
 * 
 * StepUp Rule definition
 *
 */
public class StepUpRule {
	private List<ResourceReference> initialPolicies;
	/**
	 * Uses the same RiskScore type as the block and reject thresholds.
	 */
	private RiskScore[] conditions;
	private List<ResourceReference> stepUpPolicies;

	public List<ResourceReference> getInitialPolicies() {
		return initialPolicies;
	}

	public void setInitialPolicies(List<ResourceReference> initialPolicies) {
		this.initialPolicies = initialPolicies;
	}

	public RiskScore[] getConditions() {
		return conditions;
	}

	public void setConditions(RiskScore[] conditions) {
		this.conditions = conditions;
	}

	public List<ResourceReference> getStepUpPolicies() {
		return stepUpPolicies;
	}

	public void setStepUpPolicies(List<ResourceReference> stepUpPolicies) {
		this.stepUpPolicies = stepUpPolicies;
	}
}
