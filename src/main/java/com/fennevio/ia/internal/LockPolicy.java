package com.fennevio.ia.internal;

/**
 * The store's lock policy of a protection policy: a type (StoreConstants.LockType name) and named
 * attributes such as maxCounter, initialDelay and the stored LockTriesCounter.
 */
public abstract class LockPolicy {
    private String type;
    private Attribute[] attributes;

    public LockPolicy(String type) {
        this.type = type;
    }

    public LockPolicy(String type, Attribute[] attributes) {
        this.type = type;
        this.attributes = attributes;
    }

    public String getType() {
        return type;
    }

    public void setPolicyType(String type) {
        this.type = type;
    }

    public Attribute[] getAttributes() {
        return attributes;
    }

    public void setAttributes(Attribute[] attributes) {
        this.attributes = attributes;
    }

    public void addParameter(Attribute attribute) {
        attributes = Attributes.put(attributes, attribute);
    }

    public Attribute getParameter(String name) {
        return Attributes.find(attributes, name);
    }

    /**
     * Whether the given count of failed tries locks the key.
     */
    public abstract boolean isLocked(int attempts);
}
