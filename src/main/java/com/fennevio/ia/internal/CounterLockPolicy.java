package com.fennevio.ia.internal;

/**
 * Locks once attempts reach maxCounter. A missing maxCounter parameter reads as 0, so any
 * non-negative count counts as locked.
 */
public class CounterLockPolicy extends Policy {
    private static final DebugLogger LOGGER = DebugLoggers.forClass(CounterLockPolicy.class);

    public CounterLockPolicy(int maxCounter) {
        super(PolicyTypes.Type.LOCK.name());
        if (maxCounter <= 0) {
            throw new IllegalArgumentException("Given MaxCounterValue " + maxCounter + " for CounterLockPolicy is not valid");
        }
        addParameter(PolicyParams.create("maxCounter", Integer.valueOf(maxCounter)));
    }

    @Override
    public boolean isLocked(int attempts) {
        LOGGER.isDebugEnabled();
        Number number = (Integer) PolicyParams.valueOf(getParameter("maxCounter"));
        // The limit is inclusive: with maxCounter 6, 5 attempts are open and 6 are locked.
        return attempts >= (number != null ? number.intValue() : 0);
    }

    public void enforce(int attempts, boolean failed) throws PasswordPolicyException {
        LOGGER.isDebugEnabled();
        // A successful attempt returns without any effect.
        if (failed) {
            Number number = (Integer) PolicyParams.valueOf(getParameter("maxCounter"));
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
        Number number = (Integer) PolicyParams.valueOf(getParameter("maxCounter"));
        sb.append(number != null ? number.intValue() : 0);
        sb.append(" attempts allowed)");
        return sb.toString();
    }

    public final int getMaxCounter() {
        Number number = (Integer) PolicyParams.valueOf(getParameter("maxCounter"));
        if (number != null) {
            return number.intValue();
        }
        return 0;
    }

    public CounterLockPolicy(PolicyParam[] params) {
        super(PolicyTypes.Type.LOCK.name(), params);
    }

    public CounterLockPolicy() {
        this(6);
    }
}
