/*
 * Groups enums naming key store kinds, lock modes and policy types. The code shown gives them no
 * behaviour.
 */
package com.fennevio.ia.internal;

public interface StoreConstants {
    enum KeyStoreType {
        sw,
        hw
    }

    enum LockType {
        NONE,
        NOLOCK,
        LOCK,
        DELAY,
        SILENT
    }

    enum PolicyType {
        NONE,
        PASSWORD,
        DEVICE,
        BIOPASSWORD
    }
}
