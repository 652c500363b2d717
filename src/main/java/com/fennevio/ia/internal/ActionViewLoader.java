package com.fennevio.ia.internal;

public abstract class ActionViewLoader<A extends ApiClientBase.Client, L> {
    private ListenerHandle listener;
    private ApiFeature[] items;
    private boolean ready;

    /**
     * Subclasses send their request through client and report the outcome on completion.
     */
    protected abstract void dispatch(A client, CompletionSource<Void> completion);

    public void reset() {
        this.listener.clear();
    }

    public final boolean isReady() {
        return this.ready;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it show up here.
     */
    public ApiFeature[] getItems() {
        return this.items;
    }

}
