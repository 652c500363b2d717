package com.fennevio.ia.internal;

/**
 * A named value kept with a secure-store item, key or policy. The value is kept as characters;
 * type and encoding tell how to read it ("String"/"NONE" unless given). Attributes reads and
 * writes typed values.
 */
public class Attribute {
    public String encoding;
    public String name;
    public String type;
    public char[] value;

    public Attribute() {
    }

    public Attribute(String name, char[] value) {
        this("NONE", name, "String", value);
    }

    public Attribute(String encoding, String name, String type, char[] value) {
        this.encoding = encoding;
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    public char[] getValue() {
        return this.value;
    }
}
