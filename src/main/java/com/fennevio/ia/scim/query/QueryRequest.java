package com.fennevio.ia.scim.query;

import java.util.List;

/**
 * Search parameters of a SCIM query: the filter expression and the attributes to include or
 * exclude in the response.
 */
public class QueryRequest {
    private String filter;
    private List<String> attributes;
    private List<String> excludedAttributes;

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public List<String> getAttributes() {
        return attributes;
    }

    public List<String> getExcludedAttributes() {
        return excludedAttributes;
    }
}
