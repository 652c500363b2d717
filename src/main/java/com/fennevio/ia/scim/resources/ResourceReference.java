package com.fennevio.ia.scim.resources;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;
import java.util.stream.Stream;

/**
 * Reference from one SCIM resource to another: the referenced id ("value") with its optional
 * type, display name, primary flag and URI ("$ref"). Jackson reads the fields behind the getters.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourceReference {
    private String value;
    private String type;
    private String display;
    private Boolean primary;
    private String ref;

    public ResourceReference() {
    }

    public ResourceReference(String value) {
        this.value = value;
    }

    public ResourceReference(String value, String type, String display, Boolean primary, String ref) {
        this.value = value;
        this.type = type;
        this.display = display;
        this.primary = primary;
        this.ref = ref;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public String getDisplay() {
        return display;
    }

    public Boolean getPrimary() {
        return primary;
    }

    @JsonProperty("$ref")
    public String getRef() {
        return ref;
    }

    /**
     * True when no part of the reference is set. Not a JSON property.
     */
    @JsonIgnore
    public boolean isEmpty() {
        return Stream.of(value, type, display, primary, ref).allMatch(Objects::isNull);
    }
}
