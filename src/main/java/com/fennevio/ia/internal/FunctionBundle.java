package com.fennevio.ia.internal;

/**
 * Immutable holder of a tag and three functions; the getters return the stored instances.
 */
public final class FunctionBundle<Q> implements FunctionSet<Q> {
    private final Object tag;
    private final TriFunction<Object, Subject<?>, Object, VerticalWidgetRun> first;
    private final TriFunction<Object, Object, Object, Object> second;
    private final TriFunction<Subject<?>, Object, Object, UnaryFunction<Throwable, VerticalWidgetRun>> third;
    public FunctionBundle(Object obj,
                          TriFunction<Object, ? super Subject<?>, Object, VerticalWidgetRun> first,
                          TriFunction<Object, Object, Object, ? extends Object> second,
                          TriFunction<? super Subject<?>, Object, Object, ? extends UnaryFunction<? super Throwable, VerticalWidgetRun>> third) {
        this.tag = obj;
        // Casting through raw TriFunction narrows the wildcard types. The cast is unchecked, so
        // callers must pass functions that accept these argument types.
        this.first = (TriFunction<Object, Subject<?>, Object, VerticalWidgetRun>) (TriFunction) first;
        this.second = (TriFunction<Object, Object, Object, Object>) second;
        this.third = (TriFunction<Subject<?>, Object, Object, UnaryFunction<Throwable, VerticalWidgetRun>>) (TriFunction) third;
    }

    @Override
    public final Object getTag() {
        return this.tag;
    }

    @Override
    public final TriFunction<Object, Subject<?>, Object, VerticalWidgetRun> getFirst() {
        return this.first;
    }

    @Override
    public final TriFunction<Object, Object, Object, Object> getSecond() {
        return this.second;
    }

    @Override
    public final TriFunction<Subject<?>, Object, Object, UnaryFunction<Throwable, VerticalWidgetRun>> getThird() {
        return this.third;
    }
}
