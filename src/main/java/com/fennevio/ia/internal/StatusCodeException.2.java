package com.fennevio.ia.internal;

import android.content.Intent;

public final class StatusCodeException extends MessageException {
    public final int code;

    /**
     * The intent argument is not stored; only the code and the message are kept.
     */
    public StatusCodeException(int i, String str, Intent intent) {
        super(str);
        this.code = i;
    }
}
