package com.fennevio.ia.internal;

/**
 * Every constructor uses status 400; the string constructors also set the error code.
 */
public class BadRequestException extends ClientErrorException {
    public BadRequestException() {
        super(400);
    }

    public BadRequestException(String code, String description) {
        super(400, description);
        getError().code = code;
    }

    public BadRequestException(String code, String description, int i) {
        super(400, description, i);
        getError().code = code;
    }
}
