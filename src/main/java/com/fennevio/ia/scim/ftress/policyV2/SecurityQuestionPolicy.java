package com.fennevio.ia.scim.ftress.policyV2;

/**
 * SCIM Security Question policy object.
 *
 */
public class SecurityQuestionPolicy extends Policy {
    /**
     * Indicates if answers should be case insensitive.
     */
    private String caseInsensitive;
    /**
     * Indicates if the answer must not match user attributes such as login or
     * first name
     */
    private String notUserAttribute;
    /**
     * Date format for a date type response
     */
    private String dateFormat;

    /**
     * Like the flags in Policy, these are kept as strings and stored unchecked. dateFormat is kept
     * as given, with no parsing here.
     */
    public String getCaseInsensitive() {
	return caseInsensitive;
    }

    public void setCaseInsensitive(String caseInsensitive) {
	this.caseInsensitive = caseInsensitive;
    }

    public String getNotUserAttribute() {
	return notUserAttribute;
    }

    public void setNotUserAttribute(String notUserAttribute) {
	this.notUserAttribute = notUserAttribute;
    }

    public String getDateFormat() {
	return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
	this.dateFormat = dateFormat;
    }

}
