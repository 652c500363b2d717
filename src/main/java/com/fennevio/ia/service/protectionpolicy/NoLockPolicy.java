/*
 * Lock policy of type NONE; it takes no parameters and its toString text is fixed.
 */
package com.fennevio.ia.service.protectionpolicy;

public class NoLockPolicy extends LockPolicy {
    public String toString() {
        return "NoLockPolicy";
    }

    public NoLockPolicy() {
        super(LockType.NONE.name());
    }
}
