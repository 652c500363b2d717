package com.fennevio.ia.internal;

/**
 * Locks once attempts reach maxCounter. A missing maxCounter parameter reads as 0, so any
 * non-negative count counts as locked.
 */
public class CounterLockPolicy extends LockPolicy {
    private static final AppLogger LOGGER = AppLoggers.forClass(CounterLockPolicy.class);

    public CounterLockPolicy(int maxCounter) {
        super(StoreConstants.LockType.LOCK.name());
        if (maxCounter <= 0) {
            throw new IllegalArgumentException("Given MaxCounterValue " + maxCounter + " for CounterLockPolicy is not valid");
        }
        addParameter(Attributes.create("maxCounter", Integer.valueOf(maxCounter)));
    }

    @Override
    public boolean isLocked(int attempts) {
        LOGGER.isDebugEnabled();
        Number number = (Integer) Attributes.valueOf(getParameter("maxCounter"));
        // The limit is inclusive: with maxCounter 6, 5 attempts are open and 6 are locked.
        return attempts >= (number != null ? number.intValue() : 0);
    }

    public void enforce(int attempts, boolean failed) throws PasswordPolicyException {
        LOGGER.isDebugEnabled();
        // A successful attempt returns without any effect.
        if (failed) {
            Number number = (Integer) Attributes.valueOf(getParameter("maxCounter"));
            // With maxCounter 6, attempts 4 give remaining 2, attempts 5 give "LAST TRY", and
            // attempts 6 or more give the locked message. remaining may be zero or negative.
            int remaining = (number != null ? number.intValue() : 0) - attempts;
            LOGGER.isDebugEnabled();
            throw new PasswordPolicyException(remaining > 0 ? remaining == 1 ? "Password is incorrect (WARNING: LAST TRY)" : "Password is incorrect (WARNING: " + remaining + " attempts remaining)" : "Access is blocked (LOCKED)", remaining);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CounterLockPolicy (");
        Number number = (Integer) Attributes.valueOf(getParameter("maxCounter"));
        sb.append(number != null ? number.intValue() : 0);
        sb.append(" attempts allowed)");
        return sb.toString();
    }

    public final int getMaxCounter() {
        Number number = (Integer) Attributes.valueOf(getParameter("maxCounter"));
        if (number != null) {
            return number.intValue();
        }
        return 0;
    }

    public CounterLockPolicy(Attribute[] params) {
        super(StoreConstants.LockType.LOCK.name(), params);
    }

    public CounterLockPolicy() {
        this(6);
    }
}
