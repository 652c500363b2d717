/*
 * A checked IOException that carries only a message string.
 */
package com.fennevio.ia.internal;

import java.io.IOException;

public final class InternalIOException extends IOException {
    public InternalIOException(String str) {
        super(str);
    }
}
