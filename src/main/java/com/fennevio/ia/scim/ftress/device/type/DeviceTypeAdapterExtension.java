/*
 * Holds adapter-level settings for a device type: a form factor, an allowed credential count, and
 * the names of the credentials used for automatic and manual resync, unlock, PIN, verify and soft
 * PIN. It has no behavior beyond getters and setters. DeviceTypeCapabilitiesExtension extends it,
 * so these fields are inherited there. All fields are object types, so each one starts as null.
 */
package com.fennevio.ia.scim.ftress.device.type;

public class DeviceTypeAdapterExtension {
    private String deviceFormFactor;
    /**
     * Integer rather than int, so null means the count was never set, which differs from 0.
     */
    private Integer allowedCredentialNumber;
    /**
     * The credential fields hold plain strings, and no setter checks them against anything.
     */
    private String autoResynchCredential;
    private String manualResynchCredential;
    private String unlockCredential;
    private String pinCredential;
    private String verifyCredential;
    private String softPINCredential;
    
    
    public String getDeviceFormFactor() {
        return deviceFormFactor ;
    }
    public void setDeviceFormFactor(String deviceFormFactor) {
        this.deviceFormFactor = deviceFormFactor;
    }
    public Integer getAllowedCredentialNumber() {
        return allowedCredentialNumber;
    }
    public void setAllowedCredentialNumber(Integer allowedCredentialNumber) {
        this.allowedCredentialNumber = allowedCredentialNumber;
    }
    public String getAutoResynchCredential() {
        return autoResynchCredential;
    }
    public void setAutoResynchCredential(String autoResynchCredential) {
        this.autoResynchCredential = autoResynchCredential;
    }
    public String getManualResynchCredential() {
        return manualResynchCredential;
    }
    public void setManualResynchCredential(String manualResynchCredential) {
        this.manualResynchCredential = manualResynchCredential;
    }
    public String getUnlockCredential() {
        return unlockCredential;
    }
    public void setUnlockCredential(String unlockCredential) {
        this.unlockCredential = unlockCredential;
    }
    public String getPinCredential() {
        return pinCredential;
    }
    /**
     * The setter is spelled setPINCredential while the getter is getPinCredential. Both read and
     * write the same pinCredential field.
     */
    public void setPINCredential(String pinCredential) {
        this.pinCredential = pinCredential;
    }
    public String getVerifyCredential() {
        return verifyCredential;
    }
    public void setVerifyCredential(String verifyCredential) {
        this.verifyCredential = verifyCredential;
    }
    public String getSoftPINCredential() {
        return softPINCredential;
    }
    public void setSoftPINCredential(String softPINCredential) {
        this.softPINCredential = softPINCredential;
    }
}
