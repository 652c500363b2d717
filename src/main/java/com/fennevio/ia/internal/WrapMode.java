package com.fennevio.ia.internal;

/**
 * Every constructor uses status 400; the string constructors also set the error code.
 */
public class WrapMode extends StatusCodeException {
    public WrapMode() {
        super(400);
    }

    public WrapMode(String code, String description) {
        super(400, description);
        getError().code = code;
    }

    public WrapMode(String code, String description, int i) {
        super(400, description, i);
        getError().code = code;
    }
}
