package com.fennevio.ia.internal;

/**
 * A parsed server reply; isSuccess tells whether it reports success.
 */
public abstract class BaseResponse {
    public abstract boolean isSuccess();
}
