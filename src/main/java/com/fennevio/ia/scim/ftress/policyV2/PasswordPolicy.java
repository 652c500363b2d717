/*
 * Holds password rule settings as a plain bean on top of what it inherits from Policy. The
 * settings cover required character classes, sequence, blacklist, old-password and user-attribute
 * checks, case handling, seeding and expired-password reset. Each setter stores its argument
 * unchecked and each getter returns it unchanged. PasswordPolicyExtension reaches an instance
 * through either of its two password policy fields.
 */
package com.fennevio.ia.scim.ftress.policyV2;

/**
 * The Password Policy Object
 */
public class PasswordPolicy extends Policy {
	
	/**
	 * The rule flags are typed Object, so a flag may hold a Boolean, a number or any other value.
	 * Nothing here converts it, and a reader must handle every type it expects to find.
	 */
	private Object atLeastOneSpecial;
	/**
	 * Integer here, but PasswordPolicyExtension keeps its own numberOfSeeds as a String. Moving
	 * the value between the two needs a conversion.
	 */
	private Integer numberOfSeeds;
	private Integer allowExpiredReset;
	private Object atLeastOneUp;
	private Object notSequence;
	/**
	 * A free String. Nothing in this class limits which seeding types are accepted.
	 */
	private String seedingType;
	private Object notUserAttribute;
	private Object atLeastOneNum;
	private Object notBlackListed;
	private Object caseInsensitive;
	private Object notOldPassword;
	private Object atLeastOneLow;


	public Object getNotBlackListed() {
		return notBlackListed;
	}

	public void setNotBlackListed(Object notBlackListed) {
		this.notBlackListed = notBlackListed;
	}

	public Object getNotSequence() {
		return notSequence;
	}

	public void setNotSequence(Object notSequence) {
		this.notSequence = notSequence;
	}

	public Object getAtLeastOneNum() {
		return atLeastOneNum;
	}

	public void setAtLeastOneNum(Object atLeastOneNum) {
		this.atLeastOneNum = atLeastOneNum;
	}

	public Object getAtLeastOneLow() {
		return atLeastOneLow;
	}

	public void setAtLeastOneLow(Object atLeastOneLow) {
		this.atLeastOneLow = atLeastOneLow;
	}

	public Object getAtLeastOneUp() {
		return atLeastOneUp;
	}

	public void setAtLeastOneUp(Object atLeastOneUp) {
		this.atLeastOneUp = atLeastOneUp;
	}

	public Object getAtLeastOneSpecial() {
		return atLeastOneSpecial;
	}

	public void setAtLeastOneSpecial(Object atLeastOneSpecial) {
		this.atLeastOneSpecial = atLeastOneSpecial;
	}


  public Object getNotOldPassword() {
    return notOldPassword;
  }

  public void setNotOldPassword(Object notOldPassword) {
    this.notOldPassword = notOldPassword;
  }

  public Object getCaseInsensitive() {
    return caseInsensitive;
  }

  public void setCaseInsensitive(Object caseInsensitive) {
    this.caseInsensitive = caseInsensitive;
  }

	public Object getNotUserAttribute() {
		return notUserAttribute;
	}

	public void setNotUserAttribute(Object notUserAttribute) {
		this.notUserAttribute = notUserAttribute;
	}

	public Integer getAllowExpiredReset() {
		return allowExpiredReset;
	}

	public void setAllowExpiredReset(Integer allowExpiredReset) {
		this.allowExpiredReset = allowExpiredReset;
	}

	public String getSeedingType() {
		return seedingType;
	}

	public void setSeedingType(String seedingType) {
		this.seedingType = seedingType;
	}

	public Integer getNumberOfSeeds() {
		return numberOfSeeds;
	}

	public void setNumberOfSeeds(Integer numberOfSeeds) {
		this.numberOfSeeds = numberOfSeeds;
	}

}
