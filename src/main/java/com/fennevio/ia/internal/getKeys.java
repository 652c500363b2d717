package com.fennevio.ia.internal;

/** Base of positionAttributes: keeps the string its constructor passes on. */
public class getKeys {
    public final String value;

    public getKeys(String value) {
        this.value = value;
    }
}
