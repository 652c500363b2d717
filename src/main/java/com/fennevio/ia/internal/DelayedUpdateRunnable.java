package com.fennevio.ia.internal;

public final class DelayedUpdateRunnable implements Runnable {
    private UpdateHost$4 source;

    public DelayedUpdateRunnable(UpdateHost$4 source) {
        this.source = source;
    }

    @Override
    public final void run() {
        // Forwards to UpdateHost through the source's outer instance.
        UpdateHost.access$700(source.this$0);
    }
}
