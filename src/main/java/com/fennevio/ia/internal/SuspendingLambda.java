package com.fennevio.ia.internal;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.FunctionBase;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;

public abstract class SuspendingLambda extends ContinuationImpl implements FunctionBase<Object> {
    private final int arity;

    public SuspendingLambda(int arity, Continuation<Object> completion) {
        super((Continuation) completion);
        this.arity = arity;
    }

    public SuspendingLambda(int arity) {
        // Without a completion, toString renders through LambdaRendering instead of the
        // continuation text.
        this(arity, (Continuation<Object>) null);
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        // When a completion is attached, the inherited continuation text is used.
        if (getCompletion() != null) {
            return super.toString();
        }
        String rendered = Reflection.renderLambdaToString((FunctionBase) this);
        Intrinsics.checkNotNullExpressionValue(rendered, "");
        return rendered;
    }
}
