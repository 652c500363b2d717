/*
 * Groups five optional rule arrays: block and reject risk-score thresholds for primary and for
 * secondary authentication, plus step-up rules. isEmpty reports whether none of them has been set.
 */
package com.fennevio.ia.scim.ftress.application;

import java.util.Objects;
import java.util.stream.Stream;

/**
 * 
 * Adaptative AuthN Rules definition
 *
 */
public class AdaptativeAuthenticationRules {
	private RiskScore[] primaryAuthnBlock;
	private RiskScore[] primaryAuthnReject;
	private StepUpRule[] stepUp;
	private RiskScore[] secondaryAuthnBlock;
	private RiskScore[] secondaryAuthnReject;

	public RiskScore[] getPrimaryAuthnBlock() {
		return primaryAuthnBlock;
	}

	public void setPrimaryAuthnBlock(RiskScore[] primaryAuthnBlock) {
		this.primaryAuthnBlock = primaryAuthnBlock;
	}

	public RiskScore[] getPrimaryAuthnReject() {
		return primaryAuthnReject;
	}

	public void setPrimaryAuthnReject(RiskScore[] primaryAuthnReject) {
		this.primaryAuthnReject = primaryAuthnReject;
	}

	public StepUpRule[] getStepUp() {
		return stepUp;
	}

	public void setStepUp(StepUpRule[] stepUp) {
		this.stepUp = stepUp;
	}

	public RiskScore[] getSecondaryAuthnBlock() {
		return secondaryAuthnBlock;
	}

	public void setSecondaryAuthnBlock(RiskScore[] secondaryAuthnBlock) {
		this.secondaryAuthnBlock = secondaryAuthnBlock;
	}

	public RiskScore[] getSecondaryAuthnReject() {
		return secondaryAuthnReject;
	}

	public void setSecondaryAuthnReject(RiskScore[] secondaryAuthnReject) {
		this.secondaryAuthnReject = secondaryAuthnReject;
	}

	/**
	 * Returns true only when all five array references are null; an array that is set but has zero
	 * elements still counts as present, so a rules object with primaryAuthnBlock set to new
	 * RiskScore[0] is not empty.
	 */
	public boolean isEmpty()
	{
		return Stream.of(primaryAuthnBlock, primaryAuthnReject, stepUp, secondaryAuthnBlock, secondaryAuthnReject).allMatch(Objects::isNull);
	}
}
