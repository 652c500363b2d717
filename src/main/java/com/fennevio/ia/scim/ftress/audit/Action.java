/*
 * Describes the action of an audit record: an optional numeric id, a required name and a free-form
 * parameter map.
 */
package com.fennevio.ia.scim.ftress.audit;

import java.util.HashMap;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * 
 * Custom Audit Action interface contract
 *
 */
public class Action {
	private Integer actionId;
	
	@NotNull
    @Size(min = 1, max = 100)
	private String actionName;
	
	private HashMap<String, Object> actionParameters;

	public Integer getActionId() {
		return actionId;
	}

	public void setActionId(Integer actionId) {
		this.actionId = actionId;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public HashMap<String, Object> getActionParameters() {
		return actionParameters;
	}

	public void setActionParameters(HashMap<String, Object> actionParameters) {
		this.actionParameters = actionParameters;
	}
}
