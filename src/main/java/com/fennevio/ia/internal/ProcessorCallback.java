package com.fennevio.ia.internal;

/**
 * An {@link OutcomeCallback} which forwards registered outcomes to a pending result.
 */
final class ProcessorCallback implements OutcomeCallback {

    private final ResultHandler handler;
    private final PendingResult<OperationResult> listener;

    public ProcessorCallback(ResultHandler handler, PendingResult<OperationResult> listener) {
        this.handler = handler;
        this.listener = listener;
    }

    /**
     * Returns true only when a registered outcome was forwarded to the listener. Unregistered or
     * consumed outcomes return false.
     */
    @Override
    public final boolean onOutcome(Outcome outcome) {
        // only handle the outcome if it is registered
        if (outcome.getState() == Registration.State.REGISTERED) {
            // allow handler to intercept the outcome
            if (!handler.consume(outcome)) {
                // if the outcome was not consumed by the handler, push the result
                // to the listener
                OperationResult result = new RegistrationResult.Builder()
                        .setPayload(outcome.getPayload())
                        .setDetails(outcome.getDetails())
                        .setSource(outcome.getSource()).build();
                listener.callback.onSuccess(result);
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onError(Exception exception) {

        // Every error is forwarded to the listener and reported as handled.
        listener.callback.onFailure(exception);
        return true;

    }

}
