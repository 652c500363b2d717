package com.fennevio.ia.internal;

import java.io.Serializable;

public final class EmptyContext implements ElementContext, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    /**
     * Returns INSTANCE so that deserializing never yields a second copy.
     */
    private final Object readResolve() {
        return INSTANCE;
    }

    @Override
    public final ElementContext minusKey(ElementContext.Key<?> key) {
        Checks.requireNonNullParameter(key, "");
        return (ElementContext) this;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    @Override
    public final ElementContext plus(ElementContext context) {
        Checks.requireNonNullParameter(context, "");
        // The empty context is the identity for plus.
        return context;
    }

    @Override
    public final <E extends ElementContext.Element> E get(ElementContext.Key<E> key) {
        Checks.requireNonNullParameter(key, "");
        return null;
    }

    @Override
    public final <R> R fold(R acc,
            BinaryFunction<? super R, ? super ElementContext.Element, ? extends R> operation) {
        Checks.requireNonNullParameter(operation, "");
        // With no elements, operation is never called and acc comes back unchanged.
        return acc;
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
