package com.fennevio.ia.scim.ftress.device.type.push;

/**
 * Both counters are boxed and stay null until set. Neither is range-checked, so a negative
 * initialDelay or a zero maxCounterValue is kept as given.
 */
public class LockPolicy {
   private Integer initialDelay;
   private Integer maxCounterValue;
   private String type;
    /**
     * 
     * @return The type
     */
    public String
        getType() {
        return (type);
    }
    /**
     * 
     * @param type The type
     */
    public void
        setType(String type) {
        this.type = type;
    }

    /**
     * 
     * @return The initialDelay
     */
    public Integer
        getInitialDelay() {
        return (initialDelay);
    }

    /**
     * 
     * @param initialDelay The initialDelay
     */
    public void
        setInitialDelay(Integer initialDelay) {
        this.initialDelay = initialDelay;
    }

    /**
     * 
     * @return The maxCounterValue
     */
    public Integer
        getMaxCounterValue() {
        return (maxCounterValue);
    }

    /**
     * 
     * @param maxCounterValue The maxCounterValue
     */
    public void
        setMaxCounterValue(Integer maxCounterValue) {
        this.maxCounterValue = maxCounterValue;
    }

}
