package com.fennevio.ia.internal;

public interface Flow<T> {
    /**
     * The continuation is passed explicitly, so the Object result may be a suspension marker.
     */
    Object collect(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation) throws Throwable;
}
