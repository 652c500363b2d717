package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.InvalidParameterException;

/**
 * A required parameter was not given or is empty.
 */
public class MissingParameterException extends InvalidParameterException {
    public MissingParameterException(Parameter parameter, String message) {
        super(parameter, message);
    }

    public MissingParameterException(String message, String parameterId) {
        super(message, parameterId);
    }
}
