package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.InvalidParameterException;

/**
 * A parameter or value that is not among the ones accepted.
 */
public class UnsupportedParameterException extends InvalidParameterException {
    public UnsupportedParameterException(Parameter parameter, String message) {
        super(parameter, message);
    }
}
