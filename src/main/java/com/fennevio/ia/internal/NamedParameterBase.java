package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Parameter;

/**
 * Base of NamedParameter: a parameter and the name it is given, both null when made empty.
 */
public class NamedParameterBase {
    public Parameter parameter;
    public String name;

    public NamedParameterBase(Parameter parameter, String name) {
        this.parameter = parameter;
        this.name = name;
    }

    public NamedParameterBase() {
    }
}
