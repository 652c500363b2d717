package com.fennevio.ia.scim.ftress.policyV2;

/**
 * Base class for password, username, and security questions policy extension
 * objects.
 *
 */
public class Policy {
    /**
     * Minimum length of the resource. Can be an integer or string value.
     */
    private Object minLength;
    /**
     * Maximum length of the resource. Can be an integer or string value.
     */
    private Object maxLength;
    /**
     * Indicates if the password must consist of at least one number and at least
     * one letter
     */
    private String numAndAlpha;
    /**
     * Indicates if the password must consist of at least one number or at least
     * one letter
     */
    private String numOrAlpha;
    /**
     * Indicates if the password must consist of only letters
     */
    private String onlyAlpha;
    /**
     * Indicates if the password must consist of only numbers
     */
    private String onlyNum;
    /**
     * Indicates the set of characters which may be used for the password.
     */
    private String characterRange;
    /**
     * Minimum number of characters that differ between old and new resources
     */
    private Object minDiffChars;

    /**
     * The length limits are typed Object because either an integer or a numeric string may be
     * stored here, so callers must handle both forms when reading them.
     */
    public Object getMinLength() {
	return minLength;
    }

    /**
     * No check is made here that the value parses as a number or that the minimum does not exceed
     * maxLength.
     */
    public void setMinLength(Object minLength) {
	this.minLength = minLength;
    }

    public Object getMaxLength() {
	return maxLength;
    }

    public void setMaxLength(Object maxLength) {
	this.maxLength = maxLength;
    }

    /**
     * The character-class flags are kept as strings, not booleans, and stored unchecked, so
     * nothing here stops conflicting flags such as onlyAlpha and onlyNum from both being set.
     */
    public String getNumAndAlpha() {
	return numAndAlpha;
    }

    public void setNumAndAlpha(String numAndAlpha) {
	this.numAndAlpha = numAndAlpha;
    }

    public String getNumOrAlpha() {
	return numOrAlpha;
    }

    public void setNumOrAlpha(String numOrAlpha) {
	this.numOrAlpha = numOrAlpha;
    }

    public String getOnlyAlpha() {
	return onlyAlpha;
    }

    public void setOnlyAlpha(String onlyAlpha) {
	this.onlyAlpha = onlyAlpha;
    }

    public String getOnlyNum() {
	return onlyNum;
    }

    public void setOnlyNum(String onlyNum) {
	this.onlyNum = onlyNum;
    }

    public String getCharacterRange() {
	return characterRange;
    }

    public void setCharacterRange(String characterRange) {
	this.characterRange = characterRange;
    }

    public Object getMinDiffChars() {
	return minDiffChars;
    }

    public void setMinDiffChars(Object minDiffChars) {
	this.minDiffChars = minDiffChars;
    }

}
