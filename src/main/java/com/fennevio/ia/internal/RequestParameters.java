package com.fennevio.ia.internal;

import java.util.List;

/**
 * The extra parameters of a transaction request.
 */
public final class RequestParameters {
    public final List<RequestParameter> parameters;

    public RequestParameters(List<RequestParameter> parameters) {
        this.parameters = parameters;
    }
}
