package com.fennevio.ia.internal;

/**
 * The store's own device policy (id 2): protects the store's system items with the device
 * entropy key whose id it records as "entropyKeyId". It never locks.
 */
public final class SystemDefaultPolicy extends ProtectionPolicy {
    public static final ProtectionPolicy.Id ID = new ProtectionPolicy.Id(2L);

    public SystemDefaultPolicy(Attribute[] attributes) {
        super(ID, StoreConstants.PolicyType.DEVICE.name(), attributes, new NoLockPolicy());
    }

    public void setEntropyKeyId(KeyItem.Id keyId) {
        setAttribute(new Attribute("NONE", "entropyKeyId", "long", keyId.value.toCharArray()));
    }

    @Override
    public String toString() {
        return "SystemDefaultPolicy";
    }
}
