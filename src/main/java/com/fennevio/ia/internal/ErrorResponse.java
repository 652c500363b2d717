package com.fennevio.ia.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of a SCIM error response: its error type ("scimType") and detail message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorResponse {
    @JsonProperty("scimType")
    public String errorType;
    public String detail;
}
