package com.fennevio.ia.scim.ftress.device.type.push;

/**
 * Nothing ties minAge to maxAge or bounds maxHistory. A minAge above maxAge is stored as given,
 * and unset fields remain null.
 */
public class HistoryPolicy {
    private Integer maxHistory;
    private Integer minAge;
    private Integer maxAge;

    /**
     * 
     * @return The maxHistory
     */
    public Integer
        getMaxHistory() {
        return (maxHistory);
    }

    /**
     * 
     * @param maxHistory The maxHistory
     */
    public void
        setMaxHistory(Integer maxHistory) {
        this.maxHistory = maxHistory;
    }

    /**
     * 
     * @return The minAge
     */
    public Integer
        getMinAge() {
        return (minAge);
    }

    /**
     * 
     * @param minAge The minAge
     */
    public void
        setMinAge(Integer minAge) {
        this.minAge = minAge;
    }

    /**
     * 
     * @return The maxAge
     */
    public Integer
        getMaxAge() {
        return (maxAge);
    }

    /**
     * 
     * @param maxAge The maxAge
     */
    public void
        setMaxAge(Integer maxAge) {
        this.maxAge = maxAge;
    }

}
