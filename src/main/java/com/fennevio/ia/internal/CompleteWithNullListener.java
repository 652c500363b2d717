package com.fennevio.ia.internal;

public final class CompleteWithNullListener implements ContainerListener {
    private PendingOperation.Step step;

    @Override
    public final void onEvent(EventContainer container) {
        // Every event completes the step's operation with null, whatever the container holds.
        this.step.operation.completion.complete((Object) null);
    }

    public CompleteWithNullListener(PendingOperation.Step step) {
        this.step = step;
    }
}
