/*
 * Holds one authenticator policy resource as a plain bean. Scalar settings are stored exactly as
 * passed in. Each optional per-type extension (password, security question, credential, push, OTP,
 * OOB, PKI, FIDO, LDAP, TXOOB) sits in its own field and is paired with a schema URN. The
 * constructor hands the base schema to the inherited Resource constructor. After that, every
 * extension setter calls the inherited addSchema or removeSchema, so the URNs passed to Resource
 * track which extensions are set. No setter checks or copies its argument.
 */
package com.fennevio.ia.scim.ftress.policyV2;

import com.fennevio.ia.scim.resources.Resource;
import com.fennevio.ia.scim.resources.ResourceReference;

import java.util.List;

public class AuthenticatorPolicy extends Resource {
	/**
	 * Base schema URN passed to the Resource constructor. The extension setters below add their
	 * own URNs alongside it.
	 */
	public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:policy:Authenticator";

	private String adapterCode;
	/**
	 * This field is typed Object, like sessionTimeout, sessionValidPeriod, defaultValidDaysEdit,
	 * disableThreshold and defaultExpiryThreshold. The class therefore stores a value of any type,
	 * and whoever reads it must handle each type it may hold.
	 */
	private Object defaultValidDaysAdd;
	private Integer disabledTimeReset;
	private FIDOPolicyExtension fidoPolicyExtension;
	private LDAPPolicyExtension ldapPolicyExtension;
	private String notes;
    private String authenticationClassCode;
	private List<String> allowedForUserTypes;
	private String managerAdapterCode;
	private String onlyIndirect;
	private String name;
    private PasswordPolicyExtension password;
	private OOBPolicyExtension oobPolicyExtension;
	private OTPPolicyExtension otpPolicyExtension;
	private PushPolicyExtension pushPolicyExtension;
    private PKIPolicyExtension pkiPolicyExtension;
    private String managerAdapterCodeParameters;
	/**
	 * Held as a String here, while the FIDO, OTP and PKI extensions hold their challenge timeout
	 * and disable threshold as Integer. Moving a value between the base policy and an extension
	 * needs a conversion.
	 */
	private String challengeTimeoutPeriod;
    private Object sessionTimeout;
    private String requiredAuthentication;
    private Boolean readOnly;
    private SecurityQuestionPolicyExtension securityQuestion;
    private Object sessionValidPeriod;
    private String[] validChannelCodes;
    private Object defaultValidDaysEdit;
    /**
     * Other policies are linked through ResourceReference objects rather than embedded, both here
     * and for baseAuthenticatorPolicy and deliveryGateways.
     */
    private ResourceReference directAuthenticatorPolicy;
    private Object disableThreshold;
    private List<ResourceReference> deliveryGateways;
    private TXOOBPolicyExtension txoobPolicyExtension;
    private ResourceReference baseAuthenticatorPolicy;
    /**
     * A String here, while PasswordPolicy and PasswordPolicyExtension hold allowExpiredReset as
     * Integer.
     */
    private String allowExpiredReset;
	private String challengeDisableThreshold;
	private String levelOfAssurance;
	private String failureDisplay;
    private CredentialPolicyExtension credential;
	private Object defaultExpiryThreshold;
	private String adapterCodeParameters;

	public String getChallengeDisableThreshold() {
		return challengeDisableThreshold;
	}

	public void setChallengeDisableThreshold(String challengeDisableThreshold) {
		this.challengeDisableThreshold = challengeDisableThreshold;
	}

	public String getAdapterCode() {
		return this.adapterCode;
	}

	public void setAdapterCode(String adapterCode) {
		this.adapterCode = adapterCode;
	}

	public String getAdapterCodeParameters() {
		return this.adapterCodeParameters;
	}

	public void setAdapterCodeParameters(String adapterCodeParameters) {
		this.adapterCodeParameters = adapterCodeParameters;
	}

    public String getManagerAdapterCode() {
		return managerAdapterCode;
	}

	public void setManagerAdapterCode(String managerAdapterCode) {
		this.managerAdapterCode = managerAdapterCode;
	}

	public String getManagerAdapterCodeParameters() {
		return managerAdapterCodeParameters;
	}

	public void setManagerAdapterCodeParameters(String managerAdapterCodeParameters) {
		this.managerAdapterCodeParameters = managerAdapterCodeParameters;
	}

	public String getAllowExpiredReset() {
        return allowExpiredReset;
    }

    public void setAllowExpiredReset(String allowExpiredReset) {
        this.allowExpiredReset = allowExpiredReset;
    }

    public Object getDisableThreshold() {
        return disableThreshold;
    }

    public void setDisableThreshold(Object disableThreshold) {
        this.disableThreshold = disableThreshold;
    }

    public Object getDefaultExpiryThreshold() {
        return defaultExpiryThreshold;
    }

    public void setDefaultExpiryThreshold(Object defaultExpiryThreshold) {
        this.defaultExpiryThreshold = defaultExpiryThreshold;
    }

	public String getChallengeTimeoutPeriod() {
		return challengeTimeoutPeriod;
	}

	public void setChallengeTimeoutPeriod(String challengeTimeoutPeriod) {
		this.challengeTimeoutPeriod = challengeTimeoutPeriod;
	}

	public Object getDefaultValidDaysAdd() {
    	return defaultValidDaysAdd;
    }

	public void setDefaultValidDaysAdd(Object defaultValidDaysAdd) {
		this.defaultValidDaysAdd = defaultValidDaysAdd;
	}

	public Object getDefaultValidDaysEdit() {
    	return defaultValidDaysEdit;
    }

	public void setDefaultValidDaysEdit(Object defaultValidDaysEdit) {
		this.defaultValidDaysEdit = defaultValidDaysEdit;
	}

	public ResourceReference getBaseAuthenticatorPolicy() {
 		return baseAuthenticatorPolicy;
	}

	public void setBaseAuthenticatorPolicy(ResourceReference baseAuthenticatorPolicy) {
		this.baseAuthenticatorPolicy = baseAuthenticatorPolicy;
	}

	public ResourceReference getDirectAuthenticatorPolicy() {
 		return directAuthenticatorPolicy;
	}

	public void setDirectAuthenticatorPolicy(ResourceReference directAuthenticatorPolicy) {
		this.directAuthenticatorPolicy = directAuthenticatorPolicy;
	}

    public String getFailureDisplay() {
        return failureDisplay;
    }

    public void setFailureDisplay(String failureDisplay) {
        this.failureDisplay = failureDisplay;
    }

    public String getName() {
		return this.name;
	}

    public void setName(String name) {
		this.name = name;
	}

	public String getNotes() {
		return this.notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

    public String getRequiredAuthentication() {
 		return requiredAuthentication;
	}

	public void setRequiredAuthentication(String requiredAuthentication) {
		this.requiredAuthentication = requiredAuthentication;
	}

	public Object getSessionTimeout() {
    	return sessionTimeout;
    }

	public void setSessionTimeout(Object sessionTimeout) {
		this.sessionTimeout = sessionTimeout;
	}

	public Object getSessionValidPeriod() {
    	return sessionValidPeriod;
    }

	public void setSessionValidPeriod(Object sessionValidPeriod) {
		this.sessionValidPeriod = sessionValidPeriod;
	}

	/**
	 * Returns the stored array itself, not a copy. Writing into the returned array changes this
	 * policy.
	 */
	public String[] getValidChannelCodes() {
    	return validChannelCodes;
    }

	public void setValidChannelCodes(String[] validChannelCodes) {
		this.validChannelCodes = validChannelCodes;
	}

	public String getOnlyIndirect() {
		return this.onlyIndirect;
	}

	public void setOnlyIndirect(String onlyIndirect) {
		this.onlyIndirect = onlyIndirect;
	}

    /**
     * Passes SCHEMA to Resource, so every instance, including subclasses, is built with the base
     * URN before any extension setter adds to it.
     */
    public AuthenticatorPolicy() {
		super(SCHEMA);
	}

	public PasswordPolicyExtension getPassword() {
		return password;
	}

	/**
	 * A non-null value calls addSchema with the extension's URN, and null calls removeSchema.
	 * Clearing an extension should therefore go through this setter with null. Example:
	 * setPassword(ext) followed by setPassword(null) makes one addSchema call and then one
	 * removeSchema call, both with PasswordPolicyExtension.SCHEMA.
	 */
	public void setPassword(PasswordPolicyExtension password) {
		this.password = password;
		if (password != null) {
			addSchema(PasswordPolicyExtension.SCHEMA);
		} else {
			removeSchema(PasswordPolicyExtension.SCHEMA);
		}
	}

	public SecurityQuestionPolicyExtension getSecurityQuestion() {
        return securityQuestion;
    }

    /**
     * This setter, like the push and TXOOB setters, writes its URN as a string literal instead of
     * a SCHEMA constant. Changing that URN means editing both branches.
     */
    public void setSecurityQuestion(SecurityQuestionPolicyExtension securityQuestion) {
        this.securityQuestion = securityQuestion;
		if (securityQuestion != null) {
			addSchema("urn:hid:scim:api:idp:2.0:policy:authenticator:SecurityQuestion");
		} else {
			removeSchema("urn:hid:scim:api:idp:2.0:policy:authenticator:SecurityQuestion");
		}
    }

	public CredentialPolicyExtension getCredential() {
        return credential;
    }

    /**
     * Same add-or-remove pattern as setPassword, keyed on CredentialPolicyExtension.SCHEMA.
     */
    public void setCredential(CredentialPolicyExtension credential) {
        this.credential = credential;
		if (credential != null) {
			addSchema(CredentialPolicyExtension.SCHEMA);
		} else {
			removeSchema(CredentialPolicyExtension.SCHEMA);
		}
    }

	/**
	 * Returns the stored list itself. Changes made through it, or through the list passed to the
	 * setter, show up in this policy.
	 */
	public List<String> getAllowedForUserTypes() {
		return allowedForUserTypes;
	}
	
	public void setAllowedForUserTypes(List<String> allowedForUserTypes) {
		this.allowedForUserTypes = allowedForUserTypes;
	}

    public List<ResourceReference> getDeliveryGateways() {
        return deliveryGateways;
    }

    public void setDeliveryGateways(List<ResourceReference> deliveryGateways) {
        this.deliveryGateways = deliveryGateways;
    }

	public String getAuthenticationClassCode() {
		return authenticationClassCode;
	}

	public void setAuthenticationClassCode(String authenticationClassCode) {
		this.authenticationClassCode = authenticationClassCode;
	}

	public String getLevelOfAssurance() {
		return levelOfAssurance;
	}

	public void setLevelOfAssurance(String levelOfAssurance) {
		this.levelOfAssurance = levelOfAssurance;
	}

    /**
     * Boolean rather than boolean, so an unset value stays null instead of defaulting to false.
     */
    public Boolean getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(Boolean readOnly) {
        this.readOnly = readOnly;
    }

	/**
	 * Integer, so null remains distinct from zero.
	 */
	public Integer getDisabledTimeReset() {
        return disabledTimeReset;
    }

    public void setDisabledTimeReset(Integer disabledTimeReset) {
        this.disabledTimeReset = disabledTimeReset;
    }

    public PushPolicyExtension getPushPolicyExtension() {
        return pushPolicyExtension;
    }

    public void setPushPolicyExtension(PushPolicyExtension pushPolicyExtension) {
        this.pushPolicyExtension = pushPolicyExtension;
        if (pushPolicyExtension != null) {
            addSchema("urn:hid:scim:api:idp:2.0:policy:authenticator:PUSH");
        } else {
            removeSchema("urn:hid:scim:api:idp:2.0:policy:authenticator:PUSH");
        }
    }

	public OTPPolicyExtension getOtpPolicyExtension() {
        return otpPolicyExtension;
    }

    public void setOtpPolicyExtension(OTPPolicyExtension otpPolicyExtension) {
        this.otpPolicyExtension = otpPolicyExtension;
        if (otpPolicyExtension != null) {
            addSchema(OTPPolicyExtension.SCHEMA);
        } else {
            removeSchema(OTPPolicyExtension.SCHEMA);
        }
    }

	public OOBPolicyExtension getOobPolicyExtension() {
        return oobPolicyExtension;
    }

    public void setOobPolicyExtension(OOBPolicyExtension oobPolicyExtension) {
        this.oobPolicyExtension = oobPolicyExtension;
        if (oobPolicyExtension != null) {
            addSchema(OOBPolicyExtension.SCHEMA);
        } else {
            removeSchema(OOBPolicyExtension.SCHEMA);
        }
    }

    public PKIPolicyExtension getPkiPolicyExtension() {
        return pkiPolicyExtension;
    }

    public void setPkiPolicyExtension(PKIPolicyExtension pkiPolicyExtension) {
        this.pkiPolicyExtension = pkiPolicyExtension;
        if (pkiPolicyExtension != null) {
            addSchema(PKIPolicyExtension.SCHEMA);
        } else {
            removeSchema(PKIPolicyExtension.SCHEMA);
        }
    }

    public FIDOPolicyExtension getFidoPolicyExtension() {
        return this.fidoPolicyExtension;
    }

    public void setFidoPolicyExtension(FIDOPolicyExtension fidoPolicyExtension) {
        this.fidoPolicyExtension = fidoPolicyExtension;
        if (fidoPolicyExtension != null) {
            addSchema(FIDOPolicyExtension.SCHEMA);
        } else {
            removeSchema(FIDOPolicyExtension.SCHEMA);
        }
    }

    public LDAPPolicyExtension getLdapPolicyExtension() {
        return this.ldapPolicyExtension;
    }

    /**
     * LDAPPolicyExtension has no fields of its own, so setting it matters only for the schema call
     * it triggers.
     */
    public void setLdapPolicyExtension(LDAPPolicyExtension ldapPolicyExtension) {
        this.ldapPolicyExtension = ldapPolicyExtension;
        if (ldapPolicyExtension != null) {
            addSchema(LDAPPolicyExtension.SCHEMA);
        } else {
            removeSchema(LDAPPolicyExtension.SCHEMA);
        }
    }

	public TXOOBPolicyExtension getTxoobPolicyExtension() {
        return txoobPolicyExtension;
    }

    public void setTxoobPolicyExtension(TXOOBPolicyExtension txoobPolicyExtension) {
        this.txoobPolicyExtension = txoobPolicyExtension;
        if (txoobPolicyExtension != null) {
            addSchema("urn:hid:scim:api:idp:2.0:policy:authenticator:TXOOB");
        } else {
            removeSchema("urn:hid:scim:api:idp:2.0:policy:authenticator:TXOOB");
        }
    }

    /**
     * Adds the LDAP URN without setting ldapPolicyExtension, so the schema can be declared while
     * the field stays null. A later setLdapPolicyExtension(null) still calls removeSchema for it.
     */
    public void addLdapSchema() {
        addSchema(LDAPPolicyExtension.SCHEMA);
    }
}
