package com.fennevio.ia.internal;

/**
 * Fold step over the emitter's context elements. Returns a running count of elements shared with
 * the collector, or a negative value after a mismatch.
 */
final class EmissionContextCheck extends ArityFunction implements TwoArgFunction {
    private CheckedCollector<?> collector;

    @Override
    public final Object invoke(Object count, Object element) {
        int emissionCount = ((Number)count).intValue();
        ExecutionContext.Element emittedElement = (ExecutionContext.Element)element;
        ExecutionContext.Key key = emittedElement.getKey();
        ExecutionContext.Element collectElement = this.collector.collectContext.get(key);
        if (key != TaskHandle.KEY) {
            if (emittedElement == collectElement) {
                ++emissionCount;
            } else {
                // Integer.MIN_VALUE marks a differing element; later increments still leave the
                // count negative.
                emissionCount = Integer.MIN_VALUE;
            }

            return emissionCount;
        } else {
            TaskHandle collectTask = (TaskHandle)collectElement;
            NullChecks.checkNotNull(emittedElement, "");
            TaskHandle current = (TaskHandle)emittedElement;

            // Walk up through scoped tasks until the collecting task or another task is reached
            TaskHandle emissionParent;
            while(true) {
                if (current == null) {
                    emissionParent = null;
                    break;
                }

                if (current == collectTask) {
                    emissionParent = current;
                    break;
                }

                if (!(current instanceof ScopedTask)) {
                    emissionParent = current;
                    break;
                }

                current = current.parentJob();
            }

            // The walk ends at the collector's task, at a non-scoped task, or at null. Anything
            // other than the collector's task is a foreign emission.
            if (emissionParent != collectTask) {
                String message = "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionParent + ", expected child of " + collectTask + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'";
                throw new IllegalStateException(message.toString());
            } else {
                // A null collector task passes only if the walk also reached null, and it is not
                // counted.
                if (collectTask != null) {
                    ++emissionCount;
                }

                return emissionCount;
            }
        }
    }

    EmissionContextCheck(CheckedCollector<?> collector) {
        super(2);
        this.collector = collector;
    }
}
