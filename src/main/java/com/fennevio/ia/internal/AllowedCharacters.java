package com.fennevio.ia.internal;

/**
 * Character patterns parameter values are checked against (InputValidator.checkValue).
 */
public final class AllowedCharacters {
    /** Any text without control characters. */
    public static final String DEFAULT = "^[^\\p{Cntrl}]*$";
    /** The characters of an OAuth bearer token (RFC 6750 b64token). */
    public static final String TOKEN = "^[A-Za-z0-9\\-._~+/]+=*$";

    private AllowedCharacters() {
    }
}
