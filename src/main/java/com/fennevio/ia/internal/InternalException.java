/*
 * Exception whose three constructors pass a message, a cause, or both straight to BaseException.
 */
package com.fennevio.ia.internal;

public final class InternalException extends BaseException {
    public InternalException(String str) {
        super(str);
    }

    public InternalException(String str, Throwable th) {
        super(str, th);
    }
    public InternalException(Throwable th) {
        super(th);
    }
}
