/*
 * Describes a call to run against an Api client: subclasses implement execute to complete a
 * TaskCompletionSource, and each call carries a feature array, a resolvable flag and an int. The
 * Builder collects an executor callback, the features and the auto-resolve flag. Its build method
 * then passes itself and these values to BuiltClientCall, with the int always set to 0. The
 * executor can be read back through executorOf.
 */
package com.fennevio.ia.internal;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class ClientCall<A extends Api.AnyClient, ResultT> {
    private final Feature[] inflaters;
    private final boolean resolvable;
    private final int features;

    protected abstract void execute(A a, TaskCompletionSource<ResultT> result);

    public final Feature[] getInflaters() {
        return this.inflaters;
    }

    public final int getFeatures() {
        return this.features;
    }

    public boolean isResolvable() {
        return this.resolvable;
    }

    public static <A extends Api.AnyClient, ResultT> Builder<A, ResultT> builder() {
        return new Builder<>(null);
    }

    public static final class Builder<A extends Api.AnyClient, ResultT> {
        private BiCallback executor;
        private Feature[] inflaters;
        /**
         * This starts as true, but any call to setAutoResolve turns it off permanently.
         */
        private boolean autoResolve = true;

        public final ClientCall<A, ResultT> build() {
            // An executor is required; without one, build throws IllegalArgumentException instead
            // of creating a call.
            boolean z = this.executor != null;
            if (z) {
                return new BuiltClientCall<>(this, this.inflaters, this.autoResolve, 0);
            }
            throw new IllegalArgumentException("execute parameter required");
        }

        public final Builder<A, ResultT> setInflaters(Feature... inflaters) {
            this.inflaters = inflaters;
            return this;
        }

        // The argument is ignored; auto-resolve is always turned off.
        public final Builder<A, ResultT> setAutoResolve(boolean z) {
            this.autoResolve = false;
            return this;
        }

        public final Builder<A, ResultT> setExecutor(BiCallback<A, TaskCompletionSource<ResultT>> executor) {
            this.executor = executor;
            return this;
        }

        private Builder() {
        }

        Builder(AccessMarker marker) {
            this();
        }

        /**
         * Static accessor for the builder's executor, which is null until setExecutor has been
         * called.
         */
        static BiCallback executorOf(Builder builder) {
            return builder.executor;
        }
    }

    protected ClientCall(Feature[] inflaters, boolean z, int i) {
        this.inflaters = inflaters;
        // A call is resolvable only when a feature array was given; for example, z set to true
        // with null inflaters gives false.
        this.resolvable = inflaters == null ? false : z;
        this.features = i;
    }

    @Deprecated
    public ClientCall() {
        // With no features, the call is never resolvable.
        this.inflaters = null;
        this.resolvable = false;
        this.features = 0;
    }
}
