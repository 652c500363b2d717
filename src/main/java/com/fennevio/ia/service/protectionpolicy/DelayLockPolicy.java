/*
 * Lock policy of type DELAY that holds an initial delay and a maximum delay, each kept at zero or
 * more.
 */
package com.fennevio.ia.service.protectionpolicy;

public class DelayLockPolicy extends LockPolicy {
    private final int maxDelay;
    private final int initialDelay;

    public String toString() {
        return "DelayLockPolicy (" + this.getInitialDelay() + " seconds and " + this.getMaxCounterValue() + " max delay)";
    }

    /**
     * Returns the maximum delay, which toString prints as the max delay.
     */
    public int getMaxCounterValue() {
        return this.maxDelay;
    }

    public int getInitialDelay() {
        return this.initialDelay;
    }

    /**
     * The two values are clamped separately, so (-1, 30) stores maxDelay 0 and initialDelay 30.
     */
    public DelayLockPolicy(int maxDelay, int initialDelay) {
        super(LockType.DELAY.name());
        if (maxDelay > 0) {
            this.maxDelay = maxDelay;
        } else {
            this.maxDelay = 0;
        }

        if (initialDelay > 0) {
            this.initialDelay = initialDelay;
        } else {
            this.initialDelay = 0;
        }

    }
}
