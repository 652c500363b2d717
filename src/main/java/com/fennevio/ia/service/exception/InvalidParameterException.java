package com.fennevio.ia.service.exception;

import com.fennevio.ia.service.beans.Parameter;

/**
 * A parameter the caller gave (or left out) is not valid; getParameter names it.
 */
public class InvalidParameterException extends BaseException {
    private final Parameter parameter;

    public InvalidParameterException(Parameter parameter, String message) {
        super(ErrorCode.InvalidArgument, message);
        this.parameter = parameter;
    }

    public InvalidParameterException(String message, String parameterId) {
        this(new Parameter(parameterId, null), message);
    }

    public Parameter getParameter() {
        return this.parameter;
    }
}
