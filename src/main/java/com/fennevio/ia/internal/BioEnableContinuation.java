package com.fennevio.ia.internal;

public final class BioEnableContinuation extends SuspendLambdaBase implements TriFunction {
    final Object context;

    public BioEnableContinuation(Object receiver, CoroutineContinuation continuation) {
        // Arity 3 matches the three arguments that invoke takes.
        super(3, continuation);
        context = receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        if ($result instanceof ResultValue.Failure) {
            throw sneakyThrow(((ResultValue.Failure) $result).exception);
        }
        // Returns the captured context only when no receiver was supplied; otherwise null.
        return receiver == null ? context : null;
    }

    private Object receiver;

    @Override
    public final Object invoke(Object newReceiver, Object value, Object continuation) {
        // Each call gets a fresh instance, so one call's receiver never leaks into another.
        BioEnableContinuation bioEnableContinuation = new BioEnableContinuation(context, ((CoroutineContinuation) continuation));
        bioEnableContinuation.receiver = newReceiver;
        return bioEnableContinuation.invokeSuspend(UnitValue.INSTANCE);
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
