/*
 * Adds authentication capability settings on top of the inherited adapter settings: code and
 * challenge lengths, unlock and signature verification support, and automatic synchronisation
 * parameters. Being abstract, it is created only through subclasses. Every field is a boxed type
 * or a String that starts as null. No setter validates a value or relates it to another, so
 * lengths, times and modes are stored exactly as given.
 */
package com.fennevio.ia.scim.ftress.device.type;

public abstract class DeviceTypeCapabilitiesExtension extends DeviceTypeAdapterExtension {
    /**
     * Length fields are Integer, so null means unset rather than zero.
     */
    private Integer syncAuthenticationCodeLength;
    private Integer asyncAuthenticationCodeLength;
    private Integer challengeLength;
    /**
     * Boolean flags stay null until set, so readers must handle null as well as true and false.
     */
    private Boolean supportsUnlock;
    private Boolean supportsSignatureVerification;
    private Integer unlockChallengeLength;
    /**
     * supportsSynch and synchronisationBase are kept as strings, and this class never converts
     * them to DeviceTypeBaseSync.
     */
    private String supportsSynch;
    private String synchronisationBase;
    private Integer autoSynchEventCounter;
    /**
     * The start and end times are Long with no ordering check, so an end earlier than the start is
     * stored as given.
     */
    private Long autoSynchStartTime;
    private Long autoSynchEndTime;
    /**
     * Stored as free text. Nothing here converts it to DeviceTypeAuthenticationMethod or checks it
     * against that enum's labels.
     */
    private String supportedAuthenticationMethod;
    
    public String getSupportedAuthenticationMethod() {
        return supportedAuthenticationMethod;
    }
    public void setSupportedAuthenticationMethod(String supportedAuthenticationMethod) {
        this.supportedAuthenticationMethod = supportedAuthenticationMethod;
    }
    public Integer getSyncAuthenticationCodeLength() {
        return syncAuthenticationCodeLength;
    }
    public void setSyncAuthenticationCodeLength(Integer syncAuthenticationCodeLength) {
        this.syncAuthenticationCodeLength = syncAuthenticationCodeLength;
    }
    public Integer getAsyncAuthenticationCodeLength() {
        return asyncAuthenticationCodeLength;
    }
    public void setAsyncAuthenticationCodeLength(Integer asyncAuthenticationCodeLength) {
        this.asyncAuthenticationCodeLength = asyncAuthenticationCodeLength;
    }
    public Integer getChallengeLength() {
        return challengeLength;
    }
    public void setChallengeLength(Integer challengeLength) {
        this.challengeLength = challengeLength;
    }
    public Boolean getSupportsUnlock() {
        return supportsUnlock;
    }
    public void setSupportsUnlock(Boolean supportsUnlock) {
        this.supportsUnlock = supportsUnlock;
    }
    public Integer getUnlockChallengeLength() {
        return unlockChallengeLength;
    }
    public void setUnlockChallengeLength(Integer unlockChallengeLength) {
        this.unlockChallengeLength = unlockChallengeLength;
    }
    public String getSupportsSynch() {
        return supportsSynch;
    }
    public void setSupportsSynch(String supportsSynch) {
        this.supportsSynch = supportsSynch;
    }
    public String getSynchronisationBase() {
        return synchronisationBase;
    }
    public void setSynchronisationBase(String synchronisationBase) {
        this.synchronisationBase = synchronisationBase;
    }
    public Integer getAutoSynchEventCounter() {
        return autoSynchEventCounter;
    }
    public void setAutoSynchEventCounter(Integer autoSynchEventCounter) {
        this.autoSynchEventCounter = autoSynchEventCounter;
    }
    public Long getAutoSynchStartTime() {
        return autoSynchStartTime;
    }
    public void setAutoSynchStartTime(Long autoSynchStartTime) {
        this.autoSynchStartTime = autoSynchStartTime;
    }
    public Long getAutoSynchEndTime() {
        return autoSynchEndTime;
    }
    public void setAutoSynchEndTime(Long autoSynchEndTime) {
        this.autoSynchEndTime = autoSynchEndTime;
    }
    
    public Boolean getSupportsSignatureVerification() {
        return supportsSignatureVerification;
    }
    public void setSupportsSignatureVerification(Boolean supportsSignatureVerification) {
        this.supportsSignatureVerification = supportsSignatureVerification;
    }
}
