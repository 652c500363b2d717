package com.fennevio.ia.service.protectionpolicy;

/**
 * How the keys of a container are protected: by the device alone, by a password, or by a password
 * that biometrics may stand in for; each with a lock policy against repeated wrong tries.
 */
public interface ProtectionPolicy {
    enum PolicyType {
        DEVICE,
        PASSWORD,
        BIOPASSWORD
    }

    /**
     * @return the name of the policy's PolicyType
     */
    String getType();

    LockPolicy getLockPolicy();

    ProtectionPolicyId getId();
}
