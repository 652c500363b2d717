/*
 * Flow collector that stores the first emitted value in a shared reference cell and then aborts
 * the flow. The caller reads the captured value from that cell once collection has stopped.
 */
package com.fennevio.ia.internal;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.internal.AbortFlowException;

public final class CaptureFirstCollector implements FlowCollector {
    private Ref.ObjectRef target;

    public CaptureFirstCollector(final Ref.ObjectRef target) {
        this.target = target;
    }

    @Override
    public final Object emit(final Object value, final Continuation resumable) {
        // The value is stored before the throw, so it is already in the cell when the abort is
        // caught.
        this.target.element = value;
        // Stops the collection after the first value.
        throw new AbortFlowException(this);
    }
}
