/*
 * Unchecked exception whose fixed message says the method is unsupported by a connectionless
 * client. It keeps the WrappedApi passed to it.
 */
package com.fennevio.ia.internal;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class UnsupportedConnectionlessException extends UnsupportedOperationException {
    @NotOnlyInitialized
    private final WrappedApi wrapped;

    public UnsupportedConnectionlessException(WrappedApi wrappedApi) {
        super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
        this.wrapped = wrappedApi;
    }
}
