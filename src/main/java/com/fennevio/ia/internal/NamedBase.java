package com.fennevio.ia.internal;

/** Base of NamedValue and Suggested: keeps the name their constructors pass on. */
public class NamedBase {
    public final String name;

    public NamedBase(String name) {
        this.name = name;
    }
}
