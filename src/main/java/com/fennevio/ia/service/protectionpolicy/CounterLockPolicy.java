/*
 * Lock policy of type LOCK that holds a maximum attempt count.
 */
package com.fennevio.ia.service.protectionpolicy;

public class CounterLockPolicy extends LockPolicy {
    private final int maxCounterValue;

    public String toString() {
        return "CounterLockPolicy (" + this.getMaxCounterValue() + " attempts allowed)";
    }

    public int getMaxCounterValue() {
        return this.maxCounterValue;
    }

    public CounterLockPolicy(int maxCounterValue) {
        super(LockType.LOCK.name());
        // Counts of zero or less are stored as zero, so -3 stores 0, while 5 stores 5 and prints
        // as "5 attempts allowed".
        this.maxCounterValue = maxCounterValue > 0 ? maxCounterValue : 0;
    }
}
