/*
 * SCIM error record that keeps the status as text and formats all fields into one line.
 */
package com.fennevio.ia.internal;

import java.util.HashSet;

public class ScimError {
    public String description;
    public String detail;
    /**
     * SCIM error type ("scimType"), set by the exceptions that carry one.
     */
    public String code;
    private String statusCode;

    public ScimError() {
        new HashSet<>().add("urn:ietf:params:scim:api:messages:2.0:Error");
    }

    public ScimError(String errorMessage, int errorCode, String details) {
        this();
        this.description = errorMessage;
        // The status is kept as its decimal string; 404 becomes "404".
        this.statusCode = Integer.toString(errorCode);
        this.detail = details;
    }

    public ScimError(String errorMessage, int errorCode) {
        // With no details, toString prints "Error 404 (null): message".
        this(errorMessage, errorCode, null);
    }

    @Override
    public String toString() {
        return "Error " + this.statusCode + " (" + this.detail + "): " + this.description;
    }
}
