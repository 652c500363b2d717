package com.fennevio.ia.internal;

/**
 * A parsed server reply; isRetryable tells whether it reports success.
 */
public abstract class BaseResponse {
    public abstract boolean isRetryable();
}
