package com.fennevio.ia.scim.ftress.device.type.push;

/**
 * minLength and maxLength are stored independently, and nothing keeps minLength at or below
 * maxLength. restriction and historyPolicy are shared references, so editing a returned
 * Restriction changes this policy too.
 */
public class PasswordPolicy {
    private Integer minLength;
    private Integer maxLength;
    private Restriction restriction;
    private HistoryPolicy historyPolicy;

    /**
     * 
     * @return The minLength
     */
    public Integer
        getMinLength() {
        return (minLength);
    }

    /**
     * 
     * @param minLength The minLength
     */
    public void
        setMinLength(Integer minLength) {
        this.minLength = minLength;
    }

    /**
     * 
     * @return The maxLength
     */
    public Integer
        getMaxLength() {
        return (maxLength);
    }

    /**
     * 
     * @param maxLength The maxLength
     */
    public void
        setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * 
     * @return The restriction
     */
    public Restriction
        getRestriction() {
        return (restriction);
    }

    /**
     * 
     * @param restriction The restriction
     */
    public void
        setRestriction(Restriction restriction) {
        this.restriction = restriction;
    }

    /**
     * 
     * @return The historyPolicy
     */
    public HistoryPolicy
        getHistoryPolicy() {
        return (historyPolicy);
    }

    /**
     * 
     * @param historyPolicy The historyPolicy
     */
    public void
        setHistoryPolicy(HistoryPolicy historyPolicy) {
        this.historyPolicy = historyPolicy;
    }

}
