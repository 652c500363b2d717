package com.fennevio.ia.internal;

/**
 * Error code whose body carries a nested object of the same name with a detailed "code".
 */
public enum DetailErrors {
    DETAILED("error_details");

    public final String type;

    DetailErrors(String type) {
        this.type = type;
    }
}
