/*
 * Message type that only passes its string on to BaseMessage.
 */
package com.fennevio.ia.internal;

public class NamedMessage extends BaseMessage {

    public NamedMessage(String str) {
        super(str);
    }
}
