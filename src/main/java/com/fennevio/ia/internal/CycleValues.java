package com.fennevio.ia.internal;

/**
 * Base of the named values (KeyCycleOscillator): keeps the name it is given.
 */
public class CycleValues {
    public String name;

    public CycleValues(String name) {
        this.name = name;
    }
}
