package com.fennevio.ia.internal;

import java.io.IOException;

/**
 * Leaves running a Request and dispatching with an ActivityResultContract to subclasses;
 * getDescriptor returns the inherited descriptor unchanged.
 */
public abstract class RequestBase extends OperationBase {
    public abstract <T extends Response> T execute(Request request) throws IOException;

    public abstract void dispatch(ActivityResultContract contract, Object obj);

    public OperationDescriptor getDescriptor() {
        return super.getDescriptor();
    }
}
