/*
 * A ParameterException subtype that adds no state and only forwards its constructors.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Parameter;

public final class ParameterValueException extends ParameterException {
    public ParameterValueException(Parameter parameter, String str) {
        super(parameter, str);
    }

    public ParameterValueException() {
    }
}
