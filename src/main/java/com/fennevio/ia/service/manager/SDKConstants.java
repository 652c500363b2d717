package com.fennevio.ia.service.manager;

/**
 * Values of the "KeyUsage" key property.
 */
public final class SDKConstants {
    public static final char[] KEY_PROPERTY_USAGE_AUTH = "AUTH".toCharArray();
    public static final char[] KEY_PROPERTY_USAGE_SIGN = "SIGN".toCharArray();
    public static final char[] KEY_PROPERTY_USAGE_OTP = "OTP".toCharArray();
    public static final char[] KEY_PROPERTY_USAGE_ENCRYPT = "ENCRYPT".toCharArray();
    public static final char[] KEY_PROPERTY_USAGE_OPPRO = "OPPRO".toCharArray();
    public static final char[] KEY_PROPERTY_USAGE_TXPROTECT = "TXPROTECT".toCharArray();

    private SDKConstants() {
    }
}
