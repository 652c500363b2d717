package com.fennevio.ia.scim.query;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fennevio.ia.scim.resources.Resource;

/**
 * SCIM list response: the resources a search returned ("Resources"). Paging fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryResponse<T extends Resource> {
    private T[] resources;

    /**
     * Jackson sets the array through the field, typed by the T the response was read as.
     */
    @JsonProperty("Resources")
    public T[] getResources() {
        return resources;
    }
}
