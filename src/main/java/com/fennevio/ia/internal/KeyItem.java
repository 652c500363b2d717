package com.fennevio.ia.internal;

/**
 * A key kept in the secure store: its data row (alias, attributes, policy id) and the key itself,
 * with the encoding it was stored from.
 */
public class KeyItem {
    private Id id;
    private String alias;
    private Attribute[] attributes;
    private ProtectionPolicy.Id policyId;
    public java.security.Key key;
    private byte[] encoded;

    public KeyItem(Id id, String alias, Attribute[] attributes, ProtectionPolicy.Id policyId, java.security.Key key,
            byte[] encoded) {
        this.id = id;
        this.alias = alias;
        this.attributes = attributes;
        this.policyId = policyId;
        this.key = key;
        this.encoded = encoded;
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

    public java.security.Key getKey() {
        return key;
    }

    public byte[] getEncoded() {
        return encoded;
    }

    public static class Id extends StoreId {
        public Id(long value) {
            super(value);
        }
    }
}
