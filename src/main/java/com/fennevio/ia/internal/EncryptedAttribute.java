package com.fennevio.ia.internal;

/**
 * An attribute whose value is kept encrypted (stored with protect=1).
 */
public class EncryptedAttribute extends Attribute {
    public byte[] encryptedValue;

    public EncryptedAttribute(String encoding, String name, String type, byte[] encryptedValue) {
        super(encoding, name, type, null);
        this.encryptedValue = encryptedValue;
    }
}
