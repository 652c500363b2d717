package com.fennevio.ia.service.exception;

/**
 * Every constructor tags the exception with ErrorCode.Internal; only the message and cause vary.
 */
public class InternalException extends BaseException {
    private static final ErrorCode errorCode = ErrorCode.Internal;

    public InternalException(Throwable th) {
        super(errorCode, th);
    }

    public InternalException(String str, Throwable th) {
        super(errorCode, str, th);
    }

    public InternalException(String str) {
        super(errorCode, str);
    }

    public InternalException() {
        super(errorCode);
    }

    public ErrorCode getErrorReason() {
        return getErrorCode();
    }
}
