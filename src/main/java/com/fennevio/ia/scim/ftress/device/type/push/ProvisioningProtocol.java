package com.fennevio.ia.scim.ftress.device.type.push;

/**
 * All fields are boxed or String and stay null until set. kdfLen is not range-checked, and nothing
 * relates it to kdfCharset.
 */
public class ProvisioningProtocol {
    private String version;
    private Integer kdfLen;
    private String kdfCharset;
    private String opMode;
    private Boolean pushNotif;

    /**
     * 
     * @return The version
     */
    public String
        getVersion() {
        return (version);
    }

    /**
     * 
     * @param version The version
     */
    public void
        setVersion(String version) {
        this.version = version;
    }

    /**
     * 
     * @return The kdfLen
     */
    public Integer
        getKdfLen() {
        return (kdfLen);
    }

    /**
     * 
     * @param kdfLen The kdfLen
     */
    public void
        setKdfLen(Integer kdfLen) {
        this.kdfLen = kdfLen;
    }

    /**
     * 
     * @return The kdfCharset
     */
    public String
        getKdfCharset() {
        return (kdfCharset);
    }

    /**
     * 
     * @param kdfCharset The kdfCharset
     */
    public void
        setKdfCharset(String kdfCharset) {
        this.kdfCharset = kdfCharset;
    }

    /**
     * 
     * @return The opMode
     */
    public String
        getOpMode() {
        return (opMode);
    }

    /**
     * 
     * @param opMode The opMode
     */
    public void
        setOpMode(String opMode) {
        this.opMode = opMode;
    }

    /**
     * 
     * @return The pushNotif
     */
    public Boolean
        isPushNotif() {
        // Returns the boxed Boolean. A caller that unboxes it into a boolean gets a
        // NullPointerException when pushNotif was never set.
        return (pushNotif);
    }

    /**
     * 
     * @param pushNotif The pushNotif
     */
    public void
        setPushNotif(Boolean pushNotif) {
        this.pushNotif = pushNotif;
    }

}
