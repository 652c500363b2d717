package com.fennevio.ia.internal;

/**
 * Name and type of a script as the server's provision attributes give them.
 */
public class ScriptInfo {
    public final String name;
    public final String type;

    public ScriptInfo(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
