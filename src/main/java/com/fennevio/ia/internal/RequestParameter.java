package com.fennevio.ia.internal;

/**
 * One extra name/value pair of a transaction request.
 */
public final class RequestParameter {
    public final String name;
    public final String value;

    public RequestParameter(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
