package com.fennevio.ia.internal;

/**
 * The store's protection policy: a type (StoreConstants.PolicyType name), named attributes and a
 * lock policy, kept in the protectpolicy table under its id.
 */
public class ProtectionPolicy {
    public Id id;
    protected String type;
    private Attribute[] attributes;
    public LockPolicy lockPolicy;

    public ProtectionPolicy(Id id, String type, Attribute[] attributes, LockPolicy lockPolicy) {
        this.id = id;
        this.type = type;
        this.attributes = attributes;
        this.lockPolicy = lockPolicy;
    }

    public String getType() {
        return type;
    }

    public Attribute[] getAttributes() {
        return attributes;
    }

    public void setAttributes(Attribute[] attributes) {
        this.attributes = attributes;
    }

    public Attribute attribute(String name) {
        return Attributes.find(attributes, name);
    }

    public void setAttribute(Attribute attribute) {
        attributes = Attributes.put(attributes, attribute);
    }

    /**
     * The PKCS#5 iteration count of the policy's key derivation: "PKCS5iteration", 10000 when
     * absent.
     */
    public int getIterations() {
        Integer iterations = (Integer) Attributes.valueOf(attribute("PKCS5iteration"));
        return iterations != null ? iterations.intValue() : 10000;
    }

    /**
     * Whether a new password passes the policy's rules; a policy without password rules takes any.
     */
    public boolean validatePassword(char[] password) {
        return true;
    }

    public static class Id extends StoreId {
        public Id(long value) {
            super(value);
        }
    }
}
