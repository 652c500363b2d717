/*
 * Holds an option's name and description; enabled starts as null and stays unset until other code
 * assigns it.
 */
package com.fennevio.ia.internal;

public final class OptionInfo {
    String name;
    String description;
    Boolean enabled;

    public OptionInfo(String name, String description) {
        this(name, description, (byte) 0);
    }

    private OptionInfo(String name, String description, byte ignore) {
        this.name = name;
        this.description = description;
        this.enabled = null;
    }
}
