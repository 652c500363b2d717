/*
 * Extends a resource reference with a fail-open flag and two identifiers, and widens the
 * superclass emptiness check to cover them.
 */
package com.fennevio.ia.scim.ftress.application;

import com.fennevio.ia.scim.resources.ResourceReference;

import java.io.Serializable;
import java.util.Objects;
import java.util.stream.Stream;

/**
 * 
 * SCIM Application Risk Score definition
 *
 */
public class RiskScoreProvider extends ResourceReference {
	/**
	 * Boxed so an unset value stays null; the setter takes a primitive, so it can never put null
	 * back.
	 */
	private Boolean failOpenBehavior;
	private String rmsApplicationId;
	private String rmsChannelId;
	
	public Boolean isFailOpenBehavior() {
		return failOpenBehavior;
	}
	public void setFailOpenBehavior(boolean failOpenBehavior) {
		this.failOpenBehavior = failOpenBehavior;
	}
	public String getRMSApplicationId() {
		return rmsApplicationId;
	}
	public void setRMSApplicationId(String rmsApplicationId) {
		this.rmsApplicationId = rmsApplicationId;
	}
	public String getRMSChannelId() {
		return rmsChannelId;
	}
	public void setRMSChannelId(String rmsChannelId) {
		this.rmsChannelId = rmsChannelId;
	}
	@Override
	public boolean isEmpty()
	{
		// Empty only when the superclass reports empty and all three added fields are null;
		// calling setFailOpenBehavior(false) alone makes it non-empty.
		return super.isEmpty() && Stream.<Serializable>of(rmsApplicationId, rmsChannelId, failOpenBehavior).allMatch(Objects::isNull);
	}
}
