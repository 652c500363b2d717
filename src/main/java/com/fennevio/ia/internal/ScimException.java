package com.fennevio.ia.internal;

/**
 * A SCIM request error with its SCIM error type (e.g. "invalidFilter", "invalidSyntax"). Filter
 * errors also pass the position where parsing stopped; their messages already carry it.
 */
public class ScimException extends RuntimeException {
    private final String scimType;

    public ScimException() {
        this(null, null);
    }

    public ScimException(String scimType, String message) {
        super(message);
        this.scimType = scimType;
    }

    public ScimException(String scimType, String message, int location) {
        this(scimType, message);
    }

    public String getScimType() {
        return scimType;
    }
}
