package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.exception.AuthenticationException;

/**
 * Builds the policy object of a stored policy row from its id, type and lock type, and applies a
 * lock policy's rule after a password check.
 */
public final class ProtectionPolicies {
    private ProtectionPolicies() {
    }

    /**
     * The two system ids give the system policies; any other row gives a policy of its type with
     * the lock policy its lock type names.
     */
    public static ProtectionPolicy create(Context context, String storeId, KeyProvider handle, ProtectionPolicy.Id id,
            String type, Attribute[] attributes, String lockType, Attribute[] lockAttributes) throws PolicyException {
        if (SystemInternalPolicy.ID.equals(id)) {
            return new SystemInternalPolicy(attributes);
        }
        if (SystemDefaultPolicy.ID.equals(id)) {
            return new SystemDefaultPolicy(attributes);
        }
        LockPolicy lock = createLock(lockType, lockAttributes);
        // a password or bio-password policy carries its password rules and hash (PasswordPolicy)
        try {
            if (StoreConstants.PolicyType.BIOPASSWORD.name().equalsIgnoreCase(type)) {
                return new BioPasswordPolicy(context, storeId, handle, id, attributes, lock, null);
            }
            if (StoreConstants.PolicyType.PASSWORD.name().equalsIgnoreCase(type)) {
                return new PasswordPolicy(context, storeId, handle, id, attributes, lock, null);
            }
        } catch (InternalException e) {
            throw new PolicyException(e.getMessage(), e);
        }
        return new ProtectionPolicy(id, type, attributes, lock);
    }

    static LockPolicy createLock(String lockType, Attribute[] lockAttributes) throws PolicyException {
        LockPolicy lock;
        if (StoreConstants.LockType.LOCK.name().equalsIgnoreCase(lockType)) {
            lock = new CounterLockPolicy(lockAttributes);
        } else if (StoreConstants.LockType.DELAY.name().equalsIgnoreCase(lockType)) {
            lock = new DelayLockPolicy(lockAttributes);
        } else if (StoreConstants.LockType.SILENT.name().equalsIgnoreCase(lockType)) {
            lock = new SilentLockPolicy(lockAttributes);
        } else if (StoreConstants.LockType.NONE.name().equalsIgnoreCase(lockType)
                || StoreConstants.LockType.NOLOCK.name().equalsIgnoreCase(lockType)) {
            lock = new NoLockPolicy();
            lock.setAttributes(lockAttributes);
        } else if ("SYSLOCK".equalsIgnoreCase(lockType)) {
            lock = new SystemTypePolicy.SysLockKey(lockAttributes);
        } else {
            throw new PolicyException("Unknown lock policy type: " + lockType);
        }
        return lock;
    }

    /**
     * After a password check with the count of failed tries: a counter lock reports the tries
     * left (or the lock) for a failure, a delay lock sleeps first, no lock reports the failure;
     * silent and system locks report nothing. Failures come as AuthenticationException with the
     * tries left, as the store's callers expect.
     */
    public static void updateLockState(LockPolicy lock, int tries, boolean failed) throws AuthenticationException {
        try {
            if (lock instanceof CounterLockPolicy) {
                ((CounterLockPolicy) lock).enforce(tries, failed);
            } else if (lock instanceof NoLockPolicy) {
                NoLockPolicy.check(failed);
            }
        } catch (PasswordPolicyException e) {
            throw new AuthenticationException(e.getMessage(), e.getRemainingTries());
        } catch (PolicyException e) {
            throw new AuthenticationException(e.getMessage());
        }
    }
}
