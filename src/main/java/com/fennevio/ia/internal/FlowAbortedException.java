/*
 * A cancellation signal that carries the object that stopped a flow early. It skips stack-trace
 * capture unless kotlinx coroutines debug mode is on, which keeps throwing it cheap.
 */
package com.fennevio.ia.internal;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.DebugKt;

public final class FlowAbortedException extends CancellationException {
    public final transient Object owner;

    public FlowAbortedException(Object obj) {
        super("Flow was aborted, no more elements needed");
        this.owner = obj;
    }

    @Override
    public final Throwable fillInStackTrace() {
        if (DebugKt.getDEBUG()) {
            return super.fillInStackTrace();
        }
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
