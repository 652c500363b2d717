package com.fennevio.ia.internal;

/**
 * An {@link ExecutionContext} which wraps another context and forwards its parent, tag and value.
 */
public final class ChainedContext extends ExecutionContext {

    /**
     * The parent of this context.
     */
    private ExecutionContext parent;

    /**
     * This is the resultMode of the current context.
     */
    private ResultMode resultMode;

    /**
     * This is the value of the current context, obtained from the wrapped context
     */
    private Object value;

    /**
     * The tag of this context, forwarded from the wrapped context.
     */
    String tag;

    /**
     * Creates a context wrapping the given input.
     */
    private ChainedContext(ExecutionContext input, ModeSettings builder) {
        // Parent, tag and value are copied once, so later changes to the wrapped context are not
        // seen here.
        super(input);
        parent = input.getParent();
        tag = input.getTag();
        value = input.getValue();
        // The mode is resolved from the input only when it is a ModeProvider. Otherwise the
        // default mode is used.
        if (input instanceof ModeProvider) {
            resultMode = ((ModeProvider) input).resolveMode(builder);
        } else {
            resultMode = ResultMode.DEFAULT;
        }

    }

    /**
     * Internal constructor to create an instance from an existing context.
     */
    private ChainedContext(ExecutionContext input, ResultMode resultMode) {
        super(input);
        parent = input.getParent();
        tag = input.getTag();
        value = input.getValue();
        this.resultMode = resultMode;
    }

    /**
     * Creates an empty context.
     */
    protected ChainedContext() {
        super(0, -1);
        parent = null;
        resultMode = ResultMode.DEFAULT;
    }

    /**
     * Creates a child context with the given id; the input becomes its parent.
     */
    private ChainedContext(ChainedContext input, int id) {
        // A child starts with no tag and no value and inherits only the result mode.
        super(id, -1);
        this.parent = input;
        this.resultMode = input.resultMode;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final void setValue(Object value) {
        this.value = value;
    }

    /**
     * Creates a new {@link ChainedContext} wrapping the provided context,
     * or an empty one if the context is null.
     **/
    public static ChainedContext wrap(ExecutionContext input) {
        // A null input yields an empty context rather than null.
        if (input == null) {
            return new ChainedContext();
        }
        return new ChainedContext(input, ModeSettings.current());
    }

    public final ChainedContext createPrimaryChild() {
        // Each child created counts as one more request on this context. Primary children get id 1
        // and secondary children get id 2.
        requests++;
        return new ChainedContext(this, 1);
    }

    public final ChainedContext createSecondaryChild() {
        requests++;
        return new ChainedContext(this, 2);
    }


    /**
     * Never returns null. A null parent yields a fresh empty context on every call, and a foreign
     * parent is rewrapped with this context's mode, so the returned object is not stable across
     * calls.
     */
    public final ChainedContext getParentContext() {
        if (parent instanceof ChainedContext) {
            return (ChainedContext) parent;
        }
        if (parent == null) {
            return new ChainedContext();
        }
        return new ChainedContext(this.parent, resultMode);
    }

    public final void  incrementRequests() {
        requests++;
    }

    @Override
    public final String getTag() {
        return tag;
    }

    @Override
    public final boolean hasTag() {
        return tag != null;
    }

    @Override
    public final ExecutionContext getParent() {
        return parent;
    }

}
