package com.fennevio.ia.internal;

/**
 * Regular expressions the app checks input against (InputValidator.validate).
 */
public final class ValidationPatterns {
    public static final String NUMERIC = "^[0-9]*$";
    public static final String HEX = "^[0-9a-fA-F]*$";
    /** Letters and digits, and the '~' that pads an alpha-32 signature challenge (OcraUtils.formatAlpha32Challenge). */
    public static final String ALPHANUMERIC = "^[0-9a-zA-Z~]*$";
    /** Printable text and white space. */
    public static final String TEXT = "^[\\p{Print}\\p{Space}]*$";
    public static final String EMAIL = "^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$";
    public static final String WEBSITE = "^(https?://)?[A-Za-z0-9.\\-]+(:[0-9]+)?(/[\\p{Graph}]*)?$";

    private ValidationPatterns() {
    }
}
