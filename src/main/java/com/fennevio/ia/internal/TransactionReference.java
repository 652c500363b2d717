package com.fennevio.ia.internal;

/**
 * Names the server-side transaction a request refers to.
 */
public final class TransactionReference {
    public String id;
}
