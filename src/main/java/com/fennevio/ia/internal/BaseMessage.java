package com.fennevio.ia.internal;

/** Base of NamedMessage: keeps the text its constructor passes on. */
public class BaseMessage {
    public final String text;

    public BaseMessage(String text) {
        this.text = text;
    }
}
