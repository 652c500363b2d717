package com.fennevio.ia.scim.ftress.device.type.push;

/**
 * Both fields are boxed, so each stays null until set, and getEnabled can return null rather than
 * false.
 */
public class CachingPolicy {
    private Boolean enabled;
    /**
     * No range check is applied, so a zero or negative timeout is kept as given.
     */
    private Integer timeout;
    /**
     * 
     * @return The enabled
     */
    public Boolean
        getEnabled() {
        return (enabled);
    }

    /**
     * 
     * @param enabled The enabled
     */
    public void
        setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
    /**
     * 
     * @return The timeout
     */
    public Integer
        getTimeout() {
        return (timeout);
    }

    /**
     * 
     * @param timeout The timeout
     */
    public void
        setTimeout(Integer timeout) {
        this.timeout = timeout;
    }
}
