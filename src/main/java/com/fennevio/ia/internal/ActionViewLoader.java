/*
 * Abstract base that pairs a typed API client with a listener holder and a list of features.
 * Subclasses implement dispatch to run work on the client, and reset drops the held listener.
 */
package com.fennevio.ia.internal;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class ActionViewLoader<A extends Api.AnyClient, L> {
    private ListenerHolder<L> listener;
    private Feature[] items;
    private boolean ready;

    /**
     * Subclasses report the outcome by completing the given task source with a result or an
     * exception.
     */
    protected abstract void dispatch(A client, TaskCompletionSource<Void> completion);

    public void reset() {
        this.listener.clear();
    }

    public final boolean isReady() {
        return this.ready;
    }

    public Feature[] getItems() {
        return this.items;
    }

}
