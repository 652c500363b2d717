/*
 * A protection policy of the DEVICE type: it hands that type name, the id and the lock policy to
 * the shared base class.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.protectionpolicy.DevicePolicy;
import com.fennevio.ia.service.protectionpolicy.LockPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicyId;

public final class DevicePolicyImpl extends BaseProtectionPolicy implements DevicePolicy {
    @Override
    public final String toString() {
        // Yields "DevicePolicy and with " followed by the lock policy's text, and throws if
        // getLockPolicy returns null.
        return new StringBuffer("DevicePolicy").append(new StringBuilder(" and with ").append(getLockPolicy().toString()).toString()).toString();
    }

    public DevicePolicyImpl(ProtectionPolicyId protectionPolicyId, LockPolicy lockPolicy) {
        super(protectionPolicyId, ProtectionPolicy.PolicyType.DEVICE.name(), lockPolicy);
    }
}
