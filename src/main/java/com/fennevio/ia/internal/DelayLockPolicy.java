package com.fennevio.ia.internal;

/**
 * Never locks; instead each enforce call sleeps for a delay that doubles per attempt, and the
 * doubling stops at maxCounter attempts.
 */
public class DelayLockPolicy extends CounterLockPolicy {
    private static final AppLogger LOGGER = AppLoggers.forClass(DelayLockPolicy.class);

    public DelayLockPolicy(int maxCounter, int initialDelay) {
        super(maxCounter);
        setPolicyType(StoreConstants.LockType.DELAY.name());
        if (initialDelay < 0) {
            throw new IllegalArgumentException("Given InitialDelay " + initialDelay + " for DelayLockPolicy is not valid");
        }
        addParameter(Attributes.create("initialDelay", Integer.valueOf(initialDelay)));
    }

    @Override
    public final boolean isLocked(int attempts) {
        // Callers are only slowed down, so this policy never reports a locked state.
        return false;
    }

    @Override
    public final void enforce(int attempts, boolean failed) throws PasswordPolicyException {
        LOGGER.isDebugEnabled();
        int maxCounter = getMaxCounter();
        // Clamping caps the delay: with initialDelay 2 and maxCounter 6, attempt 1 sleeps 2s,
        // attempt 3 sleeps 8s, attempt 6 or later sleeps 64s.
        if (attempts > maxCounter) {
            attempts = maxCounter;
        }
        Number number = (Integer) Attributes.valueOf(getParameter("initialDelay"));
        int initialDelay = number != null ? number.intValue() : 0;
        // Attempt 1 gets the plain initial delay. Attempt 0 gives 2^-1 = 0.5, which the cast turns
        // into 0, so no sleep.
        attempts--;
        // The delay doubles with every further attempt
        int delaySeconds = initialDelay * ((int) Math.pow(2.0d, (double) attempts));
        try {
            LOGGER.isDebugEnabled();
            Thread.sleep(delaySeconds * 1000L);
        } catch (Throwable th) {
        }
        // The sleep happens on success too; only a failed attempt throws.
        if (failed) {
            throw new PasswordPolicyException("Password is incorrect");
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DelayLockPolicy (");
        Number number = (Integer) Attributes.valueOf(getParameter("initialDelay"));
        int initialDelay = number != null ? number.intValue() : 0;
        StringBuilder sb2 = new StringBuilder(" seconds and ");
        sb2.append(getMaxCounter());
        sb2.append(" max delay)");
        sb.append(initialDelay);
        sb.append(sb2.toString());
        return sb.toString();
    }

    public DelayLockPolicy(Attribute[] params) {
        super(params);
        setPolicyType(StoreConstants.LockType.DELAY.name());
    }

    public DelayLockPolicy() {
        // Defaults to a 2-second first delay, doubling for up to 6 attempts.
        this(6, 2);
    }

    public final int getInitialDelay() {
        Number number = (Integer) Attributes.valueOf(getParameter("initialDelay"));
        if (number != null) {
            return number.intValue();
        }
        return 0;
    }
}
