/*
 * Base for lock policies; each carries a type string that its subclass sets from a LockType name
 * such as "DELAY".
 */
package com.fennevio.ia.service.protectionpolicy;

public abstract class LockPolicy {
    private final String type;

    public String getType() {
        return this.type;
    }

    public LockPolicy(String type) {
        this.type = type;
    }

    public static enum LockType {
        NONE,
        LOCK,
        DELAY,
        SILENT;

        private LockType() {
        }
    }
}
