/*
 * Exception that keeps an integer code in a public field next to the message handed to
 * MessageException.
 */
package com.fennevio.ia.internal;

import android.content.Intent;

public final class PlayServicesRecoverableException extends MessageException {
    public final int code;

    public PlayServicesRecoverableException(int i, String str, Intent intent) {
        super(str);
        this.code = i;
    }
}
