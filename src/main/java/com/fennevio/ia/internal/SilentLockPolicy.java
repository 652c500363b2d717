package com.fennevio.ia.internal;

/**
 * Lock policy of type SILENT: a wrong password never locks and is not reported; the store
 * skips the password check for keys under it.
 */
public class SilentLockPolicy extends LockPolicy {
    public SilentLockPolicy() {
        super(StoreConstants.LockType.SILENT.name());
    }

    public SilentLockPolicy(Attribute[] params) {
        super(StoreConstants.LockType.SILENT.name(), params);
    }

    @Override
    public final boolean isLocked(int attempts) {
        return false;
    }

    @Override
    public String toString() {
        return "SilentLockPolicy";
    }
}
