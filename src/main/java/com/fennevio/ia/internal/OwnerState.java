package com.fennevio.ia.internal;

public final class OwnerState {
    private static final NamedToken NO_OWNER_HOLDER = new NamedToken("NO_OWNER");

    static {
        new NamedToken("ALREADY_LOCKED_BY_OWNER");
    }

    /**
     * Always returns the same shared instance, so callers can compare it with ==.
     */
    public static final NamedToken noOwner() {
        return NO_OWNER_HOLDER;
    }

    public static OwnedLock createContextual() {
        return (OwnedLock) new OwnedLockImpl(false);
    }
}
