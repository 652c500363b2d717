/*
 * Attribute variant that carries its value as raw bytes, passing null as the character value to
 * the superclass; toString prints the quoted name and the byte count instead of the contents.
 */
package com.fennevio.ia.internal;

public final class EncodedAttribute extends Attribute {
    public byte[] bytes;

    public EncodedAttribute() {
    }

    public EncodedAttribute(String protection, String attributeName, String type, byte[] bytes) {
        super(protection, attributeName, type, null);
        this.bytes = bytes;
    }

    @Override // com.fennevio.ia.internal.Attribute, java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("\"");
        sb.append(this.name);
        sb.append("\"=");
        StringBuffer stringBuffer = new StringBuffer(sb.toString());
        byte[] value = this.bytes;
        // A null array prints as -1 bytes.
        stringBuffer.append(value != null ? value.length : -1);
        stringBuffer.append(" bytes");
        return stringBuffer.toString();
    }
}
