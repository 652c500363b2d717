/*
 * Message type that passes its string to MessageBase.
 */
package com.fennevio.ia.internal;

public final class WrappedMessage extends MessageBase {
    public WrappedMessage(String str) {
        super(str);
    }
}
