package com.fennevio.ia.scim.ftress.device.type.softtoken;

import com.fennevio.ia.scim.ftress.device.type.DeviceTypeCapabilitiesExtension;

/**
 * The Class DeviceTypeSoftTokenExtension.
 */
public class DeviceTypeSoftTokenExtension extends DeviceTypeCapabilitiesExtension {

    /** The Constant SCHEMA. */
    public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:device:type:SoftToken";

    /** The activation code length. */
    // attributes
    private Integer activationCodeLength;

    /** The delete device issuance. */
    private Boolean deleteDeviceIssuance;

    /** The auto synch flag. */
    private Integer autoSynchFlag;

    /** The platform credential type mapping. */
    private String platformCredentialTypeMapping;

    /** The platform activation blacklist. */
    private String platformActivationBlacklist;

    /** The oath password. */
    private String oathPassword;

    /** The token engine init. */
    private String tokenEngineInit;

    /** The OTP length. */
    private Integer otpLength;

    /** The size resynch window. */
    private Integer sizeResynchWindow;
    
    /**The Check Digit Flag */
    private Integer checkDigitsFlag;


    /**
     * Gets the oath password.
     *
     * @return the oath password
     */
    public String getOATHPassword() {

	// The accessor names use OATHPassword and OTPLength, which differ in case from the fields
	// oathPassword and otpLength. When renaming, keep both sides in view, because reflective
	// mapping may key on either.
	return oathPassword;
    }

    /**
     * Sets the oath password.
     *
     * @param oathPassword
     *            the new oath password
     */
    public void setOATHPassword(String oathPassword) {

	this.oathPassword = oathPassword;
    }

    /**
     * Gets the size resynch window.
     *
     * @return the size resynch window
     */
    public Integer getSizeResynchWindow() {

	// No range check is applied, so a zero or negative window is kept exactly as given.
	return sizeResynchWindow;
    }

    /**
     * Sets the size resynch window.
     *
     * @param sizeResynchWindow
     *            the new size resynch window
     */
    public void setSizeResynchWindow(Integer sizeResynchWindow) {

	this.sizeResynchWindow = sizeResynchWindow;
    }

    /**
     * Gets the auto synch flag.
     *
     * @return the auto synch flag
     */
    public Integer getAutoSynchFlag() {

	// This flag is an Integer, not a Boolean, so any integer value, or null, is stored and
	// returned unchanged.
	return autoSynchFlag;
    }

    /**
     * Sets the auto synch flag.
     *
     * @param autoSynchFlag
     *            the new auto synch flag
     */
    public void setAutoSynchFlag(Integer autoSynchFlag) {

	this.autoSynchFlag = autoSynchFlag;
    }

    /**
     * Gets the OTP length.
     *
     * @return the OTP length
     */
    public Integer getOTPLength() {

	// The OTP length is stored without bounds. Zero, negative values and null all pass through.
	return otpLength;
    }

    /**
     * Sets the OTP length.
     *
     * @param otpLength
     *            the new OTP length
     */
    public void setOTPLength(Integer otpLength) {

	this.otpLength = otpLength;
    }
    
    /**
     * Gets the Check Digit Flag.
     *
     * @return the Check Digit Flag
     */
    public Integer getCheckDigitsFlag() {

	// Like autoSynchFlag, this is an Integer flag. Any value is kept, and nothing restricts it to
	// zero or one.
	return checkDigitsFlag;
    }

    /**
     * Sets the Check Digit Flag.
     *
     * @param checkDigitsFlag
     *            the new Check Digit Flag
     */
    public void setCheckDigitsFlag(Integer checkDigitsFlag) {

	this.checkDigitsFlag = checkDigitsFlag;
    }


    /**
     * Gets the delete device issuance.
     *
     * @return the delete device issuance
     */
    public Boolean getDeleteDeviceIssuance() {

	// Boxed Boolean: an unset value is null, and unboxing it throws a NullPointerException.
	return deleteDeviceIssuance;
    }

    /**
     * Sets the delete device issuance.
     *
     * @param deleteDeviceIssuance
     *            the new delete device issuance
     */
    public void setDeleteDeviceIssuance(Boolean deleteDeviceIssuance) {

	this.deleteDeviceIssuance = deleteDeviceIssuance;
    }

    /**
     * Gets the token engine init.
     *
     * @return the token engine init
     */
    public String getTokenEngineInit() {

	return tokenEngineInit;
    }

    /**
     * Sets the token engine init.
     *
     * @param tokenEngineInit
     *            the new token engine init
     */
    public void setTokenEngineInit(String tokenEngineInit) {

	this.tokenEngineInit = tokenEngineInit;
    }

    /**
     * Gets the activation code length.
     *
     * @return the activation code length
     */
    public Integer getActivationCodeLength() {

	return activationCodeLength;
    }

    /**
     * Sets the activation code length.
     *
     * @param activationCodeLength
     *            the new activation code length
     */
    public void setActivationCodeLength(Integer activationCodeLength) {

	this.activationCodeLength = activationCodeLength;
    }

    /**
     * Gets the platform credential type mapping.
     *
     * @return the platform credential type mapping
     */
    public String getPlatformCredentialTypeMapping() {

	return platformCredentialTypeMapping;
    }

    /**
     * Sets the platform credential type mapping.
     *
     * @param platformCredentialTypeMapping
     *            the new platform credential type mapping
     */
    public void setPlatformCredentialTypeMapping(String platformCredentialTypeMapping) {

	this.platformCredentialTypeMapping = platformCredentialTypeMapping;
    }

    /**
     * Gets the platform activation blacklist.
     *
     * @return the platform activation blacklist
     */
    public String getPlatformActivationBlacklist() {

	return platformActivationBlacklist;
    }

    /**
     * Sets the platform activation blacklist.
     *
     * @param platformActivationBlacklist
     *            the new platform activation blacklist
     */
    public void setPlatformActivationBlacklist(String platformActivationBlacklist) {

	this.platformActivationBlacklist = platformActivationBlacklist;
    }


    /* (non-Javadoc)
     * @see com.fennevio.ia.scim.ftress.device.type.DeviceTypeCapabilitiesExtension#getDeviceFormFactor()
     */
    @Override
    public String getDeviceFormFactor() {

	// Returns the SCHEMA URN itself rather than a separate form-factor value. Changing SCHEMA
	// therefore changes both the schema identifier and the reported form factor.
	return SCHEMA;
    }

}
