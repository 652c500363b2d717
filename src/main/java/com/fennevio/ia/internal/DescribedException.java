package com.fennevio.ia.internal;

public abstract class DescribedException extends Exception {
    private ErrorDescriptor error;

    public DescribedException(ErrorDescriptor error) {
        // error must be non-null; its message becomes this exception's message.
        super(error.message);
        this.error = error;
    }

    /**
     * Built from a cause alone, getError() returns null.
     */
    public DescribedException(Throwable th) {
        super(th);
    }

    public DescribedException(ErrorDescriptor error, Throwable th) {
        super(error.message, th);
        this.error = error;
    }

    public ErrorDescriptor getError() {
        return error;
    }
}
