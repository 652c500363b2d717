package com.fennevio.ia.internal;

/** Base of WrappedMessage: keeps the text its constructor passes on. */
public class MessageBase {
    public final String text;

    public MessageBase(String text) {
        this.text = text;
    }
}
