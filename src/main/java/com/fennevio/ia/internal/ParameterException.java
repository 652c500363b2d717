/*
 * Reports a faulty Parameter. Both constructors tag it with ErrorCode.InvalidArgument, and the
 * two-argument form also records the parameter and message.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.BaseException;
import com.fennevio.ia.service.exception.ErrorCode;

public class ParameterException extends BaseException {
    private static final ErrorCode DEFAULT_ERROR_CODE = ErrorCode.InvalidArgument;
    public Parameter parameter;

    public ParameterException(Parameter parameter, String str) {
        super(DEFAULT_ERROR_CODE, str);
        this.parameter = parameter;
    }

    public final Parameter getParameter() {
        return this.parameter;
    }

    /**
     * This constructor leaves parameter null, so getParameter returns null.
     */
    public ParameterException() {
        super(DEFAULT_ERROR_CODE);
    }
}
