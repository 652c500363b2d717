package com.fennevio.ia.internal;

/** Base of TriggeringOption: keeps the name its constructor passes on. */
public class NamedOption {
    public final String name;

    public NamedOption(String name) {
        this.name = name;
    }
}
