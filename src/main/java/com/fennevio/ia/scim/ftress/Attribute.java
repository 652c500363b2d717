/*
 * A name/value pair with a declared value type and a read-only flag, as held in the attribute
 * lists of Action, Credential and Organization.
 */
package com.fennevio.ia.scim.ftress;

public class Attribute {
    private String name;
    private Boolean readOnly;
    private AttributeType type;
    private String value;

    /**
     * Leaves every field null, including readOnly.
     */
    public Attribute() {
    }

    /**
     * Defaults the type to STRING and readOnly to FALSE.
     */
    public Attribute(String name2, String value2) {
        this(name2, value2, AttributeType.STRING, Boolean.FALSE);
    }

    public Attribute(String name2, String value2, AttributeType type2, Boolean readOnly2) {
        this.name = name2;
        this.value = value2;
        this.type = type2;
        this.readOnly = readOnly2;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name2) {
        this.name = name2;
    }

    public AttributeType getType() {
        return this.type;
    }

    public void setType(AttributeType type2) {
        this.type = type2;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value2) {
        this.value = value2;
    }

    /**
     * Returns a Boolean that is null after the no-arg constructor, so unboxing it in a boolean
     * test throws NullPointerException.
     */
    public Boolean isReadOnly() {
        return this.readOnly;
    }

    public void setReadOnly(Boolean readOnly2) {
        this.readOnly = readOnly2;
    }
}
