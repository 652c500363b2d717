package com.fennevio.ia.scim.ftress.device.type.push;

/**
 * Five independent string fields with no defaults or validation. Each getter returns exactly what
 * its setter stored, null included.
 */
public class ContainerProfile {
    private String  keyType;
    /**
     * The fields do not depend on each other: setting keyId leaves keyType and credId untouched.
     */
    private String  keyId;
    private String  credId;
    private String  authPolicyCode;
    private String  channelCode;

    /**
     * 
     * @return The keyType
     */
    public String
        getKeyType() {
        return (keyType);
    }

    /**
     * 
     * @param keyType The keyType
     */
    public void
        setKeyType(String keyType) {
        this.keyType = keyType;
    }

    /**
     * 
     * @return The keyId
     */
    public String
        getKeyId() {
        return (keyId);
    }

    /**
     * 
     * @param keyId The keyId
     */
    public void
        setKeyId(String keyId) {
        this.keyId = keyId;
    }

    /**
     * 
     * @return The credId
     */
    public String
        getCredId() {
        return (credId);
    }

    /**
     * 
     * @param credId The credId
     */
    public void
        setCredId(String credId) {
        this.credId = credId;
    }

    /**
     * 
     * @return The authPolicyCode
     */
    public String
        getAuthPolicyCode() {
        return (authPolicyCode);
    }

    /**
     * 
     * @param authPolicyCode The authPolicyCode
     */
    public void
        setAuthPolicyCode(String authPolicyCode) {
        this.authPolicyCode = authPolicyCode;
    }

    /**
     * 
     * @return The channelCode
     */
    public String
        getChannelCode() {
        return (channelCode);
    }

    /**
     * 
     * @param channelCode The channelCode
     */
    public void
        setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
