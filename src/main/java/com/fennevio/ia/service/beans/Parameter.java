package com.fennevio.ia.service.beans;

/**
 * A named value passed to and from the SDK. The value is kept as characters; type and encoding tell
 * how to read it ("String"/"NONE" unless given, e.g. "byte[]"/"base64Binary").
 */
public class Parameter {
    public String encoding;
    public String name;
    public String type;
    public char[] value;

    public Parameter(String name, char[] value) {
        this("NONE", name, "String", value);
    }

    public Parameter(String encoding, String name, String type, char[] value) {
        this.encoding = encoding;
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public String getId() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public String getEncoding() {
        return this.encoding;
    }

    public char[] getValue() {
        return this.value;
    }

    public void setValue(char[] value) {
        this.value = value;
    }
}
