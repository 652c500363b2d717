package com.fennevio.ia.scim.resources;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Base of every SCIM resource: the schema URNs it is written with and its server id. Subclasses
 * pass their core schema URN and add or remove extension URNs as extensions are set. Unknown
 * fields are ignored on reading and null values are left out on writing.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Resource {
    /**
     * Kept in insertion order, so the core schema is written first.
     */
    private final Set<String> schemas = new LinkedHashSet<>();
    private String id;

    public Resource(String schema) {
        schemas.add(schema);
    }

    /**
     * Jackson fills this set through the getter, adding to the core schema the constructor put in.
     */
    public Set<String> getSchemas() {
        return schemas;
    }

    /**
     * Jackson sets the id through the field.
     */
    public String getId() {
        return id;
    }

    protected void addSchema(String schema) {
        schemas.add(schema);
    }

    protected void removeSchema(String schema) {
        schemas.remove(schema);
    }
}
