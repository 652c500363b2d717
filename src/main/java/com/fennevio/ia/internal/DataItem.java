package com.fennevio.ia.internal;

/**
 * A secure-store row: alias, attributes, the id of the protecting policy and the data, which is
 * ciphertext in the database and plain text once read through a ProtectionContext.
 */
public class DataItem {
    private Id id;
    private String alias;
    private Attribute[] attributes;
    private ProtectionPolicy.Id policyId;
    public byte[] data;

    public DataItem(Id id, String alias, Attribute[] attributes, ProtectionPolicy.Id policyId, byte[] data) {
        this.id = id;
        this.alias = alias;
        this.attributes = attributes;
        this.policyId = policyId;
        this.data = data;
    }

    public Id getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public Attribute[] getAttributes() {
        return attributes;
    }

    public void setAttributes(Attribute[] attributes) {
        this.attributes = attributes;
    }

    public ProtectionPolicy.Id getPolicyId() {
        return policyId;
    }

    public void setPolicyId(ProtectionPolicy.Id policyId) {
        this.policyId = policyId;
    }

    public static class Id extends StoreId {
        public Id(long value) {
            super(value);
        }
    }
}
