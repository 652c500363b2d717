package com.fennevio.ia.internal;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The call ClientCall.Builder.build makes: execute hands the client and the result source to the
 * builder's executor.
 */
final class BuiltClientCall<A extends Api.AnyClient, ResultT> extends ClientCall<A, ResultT> {
    private final ClientCall.Builder<A, ResultT> builder;

    BuiltClientCall(ClientCall.Builder<A, ResultT> builder, Feature[] features, boolean autoResolve, int methodKey) {
        super(features, autoResolve, methodKey);
        this.builder = builder;
    }

    @Override
    protected final void execute(A client, TaskCompletionSource<ResultT> result) {
        ClientCall.Builder.executorOf(this.builder).accept(client, result);
    }
}
