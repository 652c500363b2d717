package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Identifier;
import com.fennevio.ia.service.exception.BaseException;
import com.fennevio.ia.service.exception.ErrorCode;

/**
 * An identifier whose id is not valid.
 */
public class InvalidIdentifierException extends BaseException {
    private final Identifier identifier;

    public InvalidIdentifierException(Identifier identifier, String message) {
        super(ErrorCode.InvalidArgument, message);
        this.identifier = identifier;
    }

    public Identifier getIdentifier() {
        return this.identifier;
    }
}
