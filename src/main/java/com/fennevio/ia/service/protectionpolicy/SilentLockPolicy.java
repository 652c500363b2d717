/*
 * Lock policy of type SILENT; it takes no parameters and its toString text is fixed.
 */
package com.fennevio.ia.service.protectionpolicy;

public class SilentLockPolicy extends LockPolicy {
    public String toString() {
        return "SilentLockPolicy";
    }

    public SilentLockPolicy() {
        super(LockType.SILENT.name());
    }
}
