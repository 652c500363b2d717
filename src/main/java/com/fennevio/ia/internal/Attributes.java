package com.fennevio.ia.internal;

import java.util.Base64;

/**
 * Finds, adds and converts the attributes of secure-store items, keys and policies. Types:
 * "Integer" and "long" are decimal text, "byte[]" is base64 ("base64Binary") or hex ("hexBinary")
 * text, anything else is read back as the characters themselves.
 */
public final class Attributes {
    private Attributes() {
    }

    /**
     * The first non-null attribute with this name, or null when none has it.
     */
    public static Attribute find(Attribute[] attributes, String name) {
        for (int i = 0; attributes != null && i < attributes.length; i++) {
            if (attributes[i] != null && attributes[i].name.equals(name)) {
                return attributes[i];
            }
        }
        return null;
    }

    /**
     * The typed value of the attribute with this name, or null when none has it.
     */
    public static Object getValue(Attribute[] attributes, String name) {
        return valueOf(find(attributes, name));
    }

    /**
     * Integer, Long, byte[] or char[] by the attribute's type; null for a null attribute or a
     * byte[] in an unknown encoding.
     */
    public static Object valueOf(Attribute attribute) {
        if (attribute == null) {
            return null;
        }
        if ("Integer".equals(attribute.type)) {
            return Integer.valueOf((int) Long.parseLong(new String(attribute.value)));
        }
        if ("long".equals(attribute.type)) {
            return Long.valueOf(Long.parseLong(new String(attribute.value)));
        }
        if ("byte[]".equals(attribute.type)) {
            if ("base64Binary".equals(attribute.encoding)) {
                return Base64.getDecoder().decode(new String(attribute.value));
            }
            if ("hexBinary".equals(attribute.encoding)) {
                return hexToBytes(attribute.value);
            }
            return null;
        }
        return attribute.value;
    }

    /**
     * An attribute holding an Integer, Long, String, byte[] or char[] value.
     */
    public static Attribute create(String name, Object value) {
        if (value instanceof Integer) {
            return new Attribute("NONE", name, "Integer", value.toString().toCharArray());
        }
        if (value instanceof Long) {
            return new Attribute("NONE", name, "long", value.toString().toCharArray());
        }
        if (value instanceof String) {
            return new Attribute("NONE", name, "String", ((String) value).toCharArray());
        }
        if (value instanceof byte[]) {
            return new Attribute("base64Binary", name, "byte[]", Base64.getEncoder().encodeToString((byte[]) value).toCharArray());
        }
        if (value instanceof char[]) {
            return new Attribute("NONE", name, "String", (char[]) value);
        }
        throw new IllegalArgumentException(value == null ? "null is not supported" : value.getClass().getName() + " is not supported");
    }

    /**
     * An attribute holding the bytes as base64 text, read back as that text.
     */
    public static Attribute fromBytes(String name, byte[] bytes) {
        return new Attribute("base64Binary", name, "String", Base64.getEncoder().encodeToString(bytes).toCharArray());
    }

    /**
     * Sets the value of the attribute with the same name in place and returns the same array, or
     * returns a copy with the attribute added at the end.
     */
    public static Attribute[] put(Attribute[] attributes, Attribute attribute) {
        if (attributes == null || attributes.length == 0) {
            return new Attribute[]{attribute};
        }
        Attribute found = find(attributes, attribute.name);
        if (found != null) {
            found.encoding = attribute.encoding;
            found.type = attribute.type;
            found.value = attribute.value;
            return attributes;
        }
        Attribute[] result = new Attribute[attributes.length + 1];
        System.arraycopy(attributes, 0, result, 0, attributes.length);
        result[attributes.length] = attribute;
        return result;
    }

    /**
     * A copy without the given attribute (compared by identity).
     */
    public static Attribute[] remove(Attribute[] attributes, Attribute attribute) {
        java.util.ArrayList<Attribute> kept = new java.util.ArrayList<>();
        for (int i = 0; attributes != null && i < attributes.length; i++) {
            if (attributes[i] != attribute) {
                kept.add(attributes[i]);
            }
        }
        return kept.toArray(new Attribute[0]);
    }

    /**
     * The attribute names for a log line, never the values: "a, b (long)".
     */
    public static String describe(Attribute[] attributes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; attributes != null && i < attributes.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            if (attributes[i] == null) {
                sb.append("null");
            } else {
                sb.append(attributes[i].name);
                if (!"String".equals(attributes[i].type)) {
                    sb.append(" (").append(attributes[i].type).append(')');
                }
            }
        }
        return sb.toString();
    }

    private static byte[] hexToBytes(char[] hex) {
        byte[] bytes = new byte[hex.length / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((Character.digit(hex[2 * i], 16) << 4) + Character.digit(hex[2 * i + 1], 16));
        }
        return bytes;
    }

    /**
     * Copies of the attributes with each EncryptedAttribute decrypted by the context into a plain
     * attribute; plain attributes are kept as they are.
     */
    public static Attribute[] decrypt(Attribute[] attributes, ProtectionContext context)
            throws com.fennevio.ia.service.exception.AuthenticationException, InternalException {
        if (attributes == null) {
            return null;
        }
        Attribute[] result = new Attribute[attributes.length];
        for (int i = 0; i < attributes.length; i++) {
            Attribute attribute = attributes[i];
            if (attribute instanceof EncryptedAttribute && context != null) {
                byte[] plain = context.decrypt(((EncryptedAttribute) attribute).encryptedValue);
                attribute = new Attribute(attribute.encoding, attribute.name, attribute.type,
                        getKeyFramePosition.bytesToChars(plain));
            }
            result[i] = attribute;
        }
        return result;
    }

    /**
     * Each attribute encrypted by the context, its value encoded as the store encodes values.
     */
    public static EncryptedAttribute[] encrypt(Attribute[] attributes, ProtectionContext context)
            throws InternalException {
        if (attributes == null) {
            return null;
        }
        EncryptedAttribute[] result = new EncryptedAttribute[attributes.length];
        for (int i = 0; i < attributes.length; i++) {
            Attribute attribute = attributes[i];
            byte[] plain = (byte[]) getKeyFramePosition.invoke(new Object[]{attribute.value}, 2029638406, -2029638406,
                    (int) System.currentTimeMillis());
            result[i] = new EncryptedAttribute(attribute.encoding, attribute.name, attribute.type,
                    context.encrypt(plain));
        }
        return result;
    }
}
