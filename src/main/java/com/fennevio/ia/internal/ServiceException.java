package com.fennevio.ia.internal;

public abstract class ServiceException extends Exception {
    private ScimError error;

    public ServiceException(ScimError error) {
        // error must be non-null; its message becomes this exception's message.
        super(error.description);
        this.error = error;
    }

    /**
     * Built from a cause alone, getError() returns null.
     */
    public ServiceException(Throwable th) {
        super(th);
    }

    public ServiceException(ScimError error, Throwable th) {
        super(error.description, th);
        this.error = error;
    }

    public ScimError getError() {
        return error;
    }
}
