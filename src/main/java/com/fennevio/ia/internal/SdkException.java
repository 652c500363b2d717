/*
 * Checked exception that carries a message and adds no other state.
 */
package com.fennevio.ia.internal;

public final class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
