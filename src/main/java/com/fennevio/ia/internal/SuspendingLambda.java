package com.fennevio.ia.internal;

public abstract class SuspendingLambda extends ContinuationStep implements ArityFunction<Object> {
    private final int arity;

    public SuspendingLambda(int arity, Resumable<Object> completion) {
        super((Resumable) completion);
        this.arity = arity;
    }

    public SuspendingLambda(int arity) {
        // Without a completion, toString renders through LambdaRendering instead of the
        // continuation text.
        this(arity, (Resumable<Object>) null);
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
        String rendered = LambdaRendering.render((ArityFunction) this);
        NullChecks.checkExpression(rendered, "");
        return rendered;
    }
}
