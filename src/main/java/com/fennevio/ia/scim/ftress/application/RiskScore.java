/*
 * Pairs a risk score type with an int minimum value; minValue reads as 0 when never set, while
 * type stays null.
 */
package com.fennevio.ia.scim.ftress.application;

/**
 * 
 * Risk Score for Adaptative AuthN Rule definition
 *
 */
public class RiskScore {
	private String type;
	private int minValue;
		
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public int getMinValue() {
		return minValue;
	}
	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}
}
