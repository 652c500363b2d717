package com.fennevio.ia.internal;

/**
 * Supplies a target plus registrar, result processor and cancellation-handler factory functions.
 */
public interface BackEventHandler {
    Func3<ClauseSelector<?>, Object, Object, Func1<Throwable, VoidResult>> cancellationHandlerFactory();

    Object target();

    Func3<Object, Object, Object, Object> resultProcessor();

    Func3<Object, ClauseSelector<?>, Object, VoidResult> registrar();
}
