/*
 * Checks each element of an emission's coroutine context against the collector's context and
 * returns a running count of matches. Any element other than the task must be the identical
 * instance. The task element may differ only by scoped coroutines that lie between the emitting
 * task and the collecting one. Any other task triggers an IllegalStateException that describes the
 * concurrent emission.
 */
package com.fennevio.ia.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

final class EmissionContextCheck extends Lambda implements Function2 {
    private SafeCollector<?> collector;

    @Override
    public final Object invoke(Object count, Object element) {
        int emissionCount = ((Number)count).intValue();
        CoroutineContext.Element emittedElement = (CoroutineContext.Element)element;
        CoroutineContext.Key key = emittedElement.getKey();
        CoroutineContext.Element collectElement = this.collector.collectContext.get(key);
        if (key != Job.Key) {
            if (emittedElement == collectElement) {
                ++emissionCount;
            } else {
                // MIN_VALUE stays negative through the few increments for the remaining elements,
                // so the total can no longer equal a count of matches.
                emissionCount = Integer.MIN_VALUE;
            }

            return emissionCount;
        } else {
            Job collectTask = (Job)collectElement;
            Intrinsics.checkNotNull(emittedElement, "");
            Job current = (Job)emittedElement;

            // Walk up through scoped tasks until the collecting task or another task is reached
            Job emissionParent;
            while(true) {
                if (current == null) {
                    emissionParent = null;
                    break;
                }

                if (current == collectTask) {
                    emissionParent = current;
                    break;
                }

                if (!(current instanceof ScopeCoroutine)) {
                    emissionParent = current;
                    break;
                }

                current = ((ScopeCoroutine<?>)current).getParent$kotlinx_coroutines_core();
            }

            // Example: emitting inside coroutineScope under the collecting task walks up one
            // ScopeCoroutine to it and passes. Emitting from a launched child stops at that child
            // and throws.
            if (emissionParent != collectTask) {
                String message = "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionParent + ", expected child of " + collectTask + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'";
                throw new IllegalStateException(message.toString());
            } else {
                // When both tasks are null, the element passes without being counted.
                if (collectTask != null) {
                    ++emissionCount;
                }

                return emissionCount;
            }
        }
    }

    EmissionContextCheck(SafeCollector<?> collector) {
        super(2);
        this.collector = collector;
    }
}
