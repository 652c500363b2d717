package com.fennevio.ia.internal;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * Stateless emitter that ignores its input and sink and returns Unit.INSTANCE at once.
 */
public final class MultiWindowModeChangedInfo implements FlowCollector<Object> {
    public static final MultiWindowModeChangedInfo INSTANCE = new MultiWindowModeChangedInfo();

    private MultiWindowModeChangedInfo() {
    }


    @Override
    public final Object emit(Object obj, Continuation<? super Unit> sink) {
        return Unit.INSTANCE;
    }
}
