/*
 * Unchecked Android runtime exception that carries only a message string.
 */
package com.fennevio.ia.internal;

import android.util.AndroidRuntimeException;

public final class BioEnableException extends AndroidRuntimeException {
    public BioEnableException(String str) {
        super(str);
    }
}
