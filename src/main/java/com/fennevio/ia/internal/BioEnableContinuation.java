/*
 * Implements a three-argument suspend lambda that returns its captured object only when called
 * with a null first argument. Each invoke builds a fresh copy carrying the same captured object
 * and runs its body at once.
 */
package com.fennevio.ia.internal;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BioEnableContinuation extends SuspendLambda implements TriFunction<Object, Object, Object, Object> {
    final Object context;

    public BioEnableContinuation(Object receiver, Continuation continuation) {
        super(3, continuation);
        context = receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        if ($result instanceof Result.Failure) {
            // A failed resume result is rethrown unchecked rather than wrapped.
            throw sneakyThrow(((Result.Failure) $result).exception);
        }
        // For example, invoke(null, x, c) returns the captured object, while any non-null first
        // argument yields null.
        return receiver == null ? context : null;
    }

    private Object receiver;

    @Override
    public final Object invoke(Object newReceiver, Object value, Object continuation) {
        BioEnableContinuation bioEnableContinuation = new BioEnableContinuation(context, ((Continuation) continuation));
        bioEnableContinuation.receiver = newReceiver;
        return bioEnableContinuation.invokeSuspend(Unit.INSTANCE);
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
