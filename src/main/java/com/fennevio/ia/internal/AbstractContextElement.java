package com.fennevio.ia.internal;

/**
 * A context made of one element, stored under its own key.
 */
public abstract class AbstractContextElement
implements ExecutionContext.Element {
    private final ExecutionContext.Key<?> key;

    @Override
    public <R> R fold(R initial, Combiner<? super R, ? super ExecutionContext.Element, ? extends R> operation) {
        Preconditions.checkNotNullParameter(operation, "");
        // Calls the operation once, with this element as the only item.
        return (R)operation.invoke(initial, this);
    }

    @Override
    public <E extends ExecutionContext.Element> E get(ExecutionContext.Key<E> requestedKey) {
        Preconditions.checkNotNullParameter(requestedKey, "");
        AbstractContextElement element;
        // Returns this element only when the keys are equal; otherwise returns null.
        if (Preconditions.areEqual(this.getKey(), requestedKey)) {
            Preconditions.checkNotNull(this, "");
            element = this;
        } else {
            element = null;
        }
        return (E)element;
    }

    @Override
    public ExecutionContext minusKey(ExecutionContext.Key<?> removedKey) {
        Preconditions.checkNotNullParameter(removedKey, "");
        // Removing its own key leaves the empty context; any other key leaves this element
        // unchanged.
        return (ExecutionContext)(Preconditions.areEqual(this.getKey(), removedKey) ? (Object)EmptyExecutionContext.INSTANCE : this);
    }

    @Override
    public ExecutionContext plus(ExecutionContext context) {
        Preconditions.checkNotNullParameter(context, "");
        ExecutionContext self = (ExecutionContext)this;
        Preconditions.checkNotNullParameter(context, "");
        // Adding the empty context returns this element itself. Any other context is folded
        // starting from this element.
        return context != EmptyExecutionContext.INSTANCE ? (ExecutionContext)context.fold(self, (Combiner)applyConstraintsFromLayoutParams$IconCompatParcelizer$write.write) : self;
    }

    public AbstractContextElement(ExecutionContext.Key<?> key) {
        Preconditions.checkNotNullParameter(key, "");
        this.key = key;
    }

    @Override
    public ExecutionContext.Key<?> getKey() {
        return this.key;
    }
}
