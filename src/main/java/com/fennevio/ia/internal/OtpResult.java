package com.fennevio.ia.internal;

/**
 * The code one OtpGenerationTask computed, as a char array so the screen can show it without a
 * String copy.
 */
public class OtpResult {
    private final char[] code;

    OtpResult(char[] code) {
        this.code = code;
    }

    public final char[] getCode() {
        return code;
    }
}
