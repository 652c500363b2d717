package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Parameter;

/**
 * Both constructors only delegate to NamedParameterBase.
 */
public final class NamedParameter extends NamedParameterBase {
    public NamedParameter(Parameter parameter, String str) {
        super(parameter, str);
    }

    public NamedParameter() {
    }
}
