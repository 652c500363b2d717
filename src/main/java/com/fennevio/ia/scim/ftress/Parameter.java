package com.fennevio.ia.scim.ftress;

public class Parameter {
    public static final String VALUE_OBFUSCATED = "****";
    /**
     * Stays null unless the three-argument constructor or the setter assigns it, so null means
     * unspecified rather than false.
     */
    private Boolean isObfuscated = null;
    private String name;
    private String value;

    public Parameter() {
    }

    public Parameter(String name2, String value2) {
        this.name = name2;
        this.value = value2;
    }

    public Parameter(String name2, String value2, boolean isObfuscated2) {
        this.name = name2;
        this.value = value2;
        this.isObfuscated = Boolean.valueOf(isObfuscated2);
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name2) {
        this.name = name2;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value2) {
        this.value = value2;
    }

    public Boolean getIsObfuscated() {
        return this.isObfuscated;
    }

    public void setIsObfuscated(Boolean isObfuscated2) {
        this.isObfuscated = isObfuscated2;
    }
}
