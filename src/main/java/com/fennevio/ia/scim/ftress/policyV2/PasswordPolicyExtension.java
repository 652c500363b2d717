/*
 * Carries the password extension of an authenticator policy: the password and username policies,
 * seeding settings, a disable threshold and expired reset. AuthenticatorPolicy.setPassword adds or
 * removes SCHEMA depending on whether an instance is set.
 */
package com.fennevio.ia.scim.ftress.policyV2;

/**
 * The Password Extension SCIM extension
 */
public class PasswordPolicyExtension {
	public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:policy:authenticator:Password";

	/**
	 * passwordpolicy and passwordPolicy are separate fields, each with its own accessors, and the
	 * same holds for usernamepolicy and usernamePolicy. Setting one spelling leaves the other
	 * unchanged, so a reader must use the spelling the object was filled through.
	 */
	private PasswordPolicy passwordpolicy;
	/**
	 * A String here, while PasswordPolicy stores numberOfSeeds as Integer.
	 */
	private String numberOfSeeds;
	private PasswordPolicy passwordPolicy;
	private UsernamePolicy usernamePolicy;
	private String disableThreshold;
	private String seedingType;
	private UsernamePolicy usernamepolicy;
	/**
	 * Integer, matching PasswordPolicy but not AuthenticatorPolicy, where allowExpiredReset is a
	 * String.
	 */
	private Integer allowExpiredReset;

	public String getDisableThreshold() {
		return disableThreshold;
	}

	public void setDisableThreshold(String disableThreshold) {
		this.disableThreshold = disableThreshold;
	}

	public String getSeedingType() {
		return seedingType;
	}

	public void setSeedingType(String seedingType) {
		this.seedingType = seedingType;
	}

	public PasswordPolicy getPasswordpolicy() {
		return passwordpolicy;
	}

	public void setPasswordpolicy(PasswordPolicy passwordpolicy) {
		this.passwordpolicy = passwordpolicy;
	}

	public UsernamePolicy getUsernamepolicy() {
		return usernamepolicy;
	}

	public void setUsernamepolicy(UsernamePolicy usernamepolicy) {
		this.usernamepolicy = usernamepolicy;
	}

	public String getNumberOfSeeds() {
		return numberOfSeeds;
	}

	public void setNumberOfSeeds(String numberOfSeeds) {
		this.numberOfSeeds = numberOfSeeds;
	}

	public PasswordPolicy getPasswordPolicy() {
		return passwordPolicy;
	}

	public void setPasswordPolicy(PasswordPolicy passwordPolicy) {
		this.passwordPolicy = passwordPolicy;
	}

	public UsernamePolicy getUsernamePolicy() {
		return usernamePolicy;
	}

	public void setUsernamePolicy(UsernamePolicy usernamePolicy) {
		this.usernamePolicy = usernamePolicy;
	}

	public Integer getAllowExpiredReset() {
		return allowExpiredReset;
	}

	public void setAllowExpiredReset(Integer allowExpiredReset) {
		this.allowExpiredReset = allowExpiredReset;
	}

}
