/*
 * Builds and merges execution contexts for new coroutines and tracks undispatched continuations.
 * newContext merges a scope's context with another one through mergeContexts, then may add a debug
 * id and a default dispatcher. mergeContexts uses the HasCopyable and CopyAll fold steps and a
 * local CopyMerger that shares a Box with it, so keys merged during the left fold are dropped
 * before the right side is added. Status values are also mapped to exceptions.
 */
package com.fennevio.ia.internal;

import com.google.android.gms.common.api.Status;

public final class CoroutineContextSupport implements StatusExceptionMapper {
    public static final ExecutionContext newContext(ContextScope scope, ExecutionContext context) {
        ExecutionContext combined = mergeContexts(scope.getCoroutineContext(), context, true);
        // A fresh id from the shared counter is attached only while debug flags are on.
        ExecutionContext withId = DebugFlags.isEnabled() ? combined.plus(new ContextId(DebugFlags.idCounter().incrementAndGet())) : combined;
        // The default dispatcher is added only when the merged context is not that dispatcher and
        // has no interceptor; the test looks at combined, so an added id does not affect it.
        return (combined == DefaultDispatchers.getDefault() || combined.get(ContextInterceptor.KEY) != null) ? withId : withId.plus(DefaultDispatchers.getDefault());
    }

    public static final ExecutionContext mergeContexts(ExecutionContext left, ExecutionContext right, boolean isNewCoroutine) {
        boolean leftHasCopyable = ((Boolean) left.fold(Boolean.FALSE, CoroutineContextSupport$HasCopyable.INSTANCE)).booleanValue();
        boolean rightHasCopyable = ((Boolean) right.fold(Boolean.FALSE, CoroutineContextSupport$HasCopyable.INSTANCE)).booleanValue();
        // When neither side has copyable elements, nothing needs copying and a plain plus is
        // enough.
        if (!leftHasCopyable && !rightHasCopyable) {
            return left.plus(right);
        }
        References.Box<ExecutionContext> leftover = new References.Box<>();
        // The box starts as the whole right context; CopyMerger removes each key it merges, so
        // afterwards it holds only right elements that have no left counterpart.
        leftover.value = right;

        // Copies copyable elements of the left context, merging those that the right context also holds.
        final class CopyMerger extends LambdaBase implements BinaryCallback {
            private References.Box<ExecutionContext> remaining;
            private boolean copyOnFold;

            CopyMerger(References.Box<ExecutionContext> remaining, boolean copyOnFold) {
                super(2);
                this.remaining = remaining;
                this.copyOnFold = copyOnFold;
            }

            @Override
            public final Object invoke(Object accumulated, Object item) {
                ExecutionContext context = (ExecutionContext) accumulated;
                ExecutionContext.Element element = (ExecutionContext.Element) item;
                if (!(element instanceof CopyableElement)) {
                    return context.plus((ExecutionContext) element);
                }
                // A copyable element that the right side lacks is copied only for a new coroutine;
                // otherwise it is kept as it is.
                if (remaining.value.get(element.getKey()) == null) {
                    boolean copy = copyOnFold;
                    CopyableElement copyable = (CopyableElement) element;
                    return context.plus((ExecutionContext) (copy ? copyable.copy() : copyable));
                }
                References.Box<ExecutionContext> box = remaining;
                // Dropping the key here stops the right element from being added a second time at
                // the end.
                box.value = box.value.minusKey(element.getKey());
                return context.plus(((CopyableElement) element).copyForMerge());
            }
        }

        ExecutionContext folded = (ExecutionContext) left.fold(EmptyContext.INSTANCE, new CopyMerger(leftover, isNewCoroutine));
        if (rightHasCopyable) {
            leftover.value = ((ExecutionContext) leftover.value).fold(EmptyContext.INSTANCE, CoroutineContextSupport$CopyAll.INSTANCE);
        }
        return folded.plus((ExecutionContext) leftover.value);
    }

    public static final UndispatchedContinuation<?> markUndispatched(ResumeHandle<?> handle, ExecutionContext context, Object oldValue) {
        if (!(handle instanceof StackFrame)) {
            return null;
        }
        if (context.get(UndispatchedTag.KEY) != null) {
            UndispatchedContinuation continuation = findUndispatched((StackFrame) handle);
            if (continuation != null) {
                continuation.threadLocalIsSet = true;
                continuation.threadStateHolder.set(new ContextValuePair<>(context, oldValue));
            }
            return continuation;
        }
        return null;
    }

    // Walks up the caller frames until an undispatched continuation or a dispatched frame is met.
    private static UndispatchedContinuation<?> findUndispatched(StackFrame frame) {
        // The starting frame is only tested for DispatchedFrame, and the search begins at its
        // caller, so the starting frame itself is never returned.
        do {
            if (frame instanceof DispatchedFrame) {
                return null;
            }
            frame = frame.getCallerFrame();
            if (frame == null) {
                return null;
            }
        } while (!(frame instanceof UndispatchedContinuation));
        return (UndispatchedContinuation) frame;
    }

    @Override
    public final Exception toException(Status status) {
        return status.createOnBackEvent != null ? new ResolvableStatusException(status) : new StatusFailureException(status);
    }
}
