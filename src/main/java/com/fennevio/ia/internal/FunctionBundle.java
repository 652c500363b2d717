/*
 * Bundles a tag object with three TriFunction callbacks and hands each back unchanged through the
 * FunctionSet getters. The constructor accepts wildcard-typed functions and narrows them with
 * unchecked casts, so the getters can return exact parameterized types. Nothing checks the type
 * arguments at runtime, so a mismatched function only fails when it is invoked.
 */
package com.fennevio.ia.internal;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.selects.SelectInstance;

public final class FunctionBundle<Q> implements FunctionSet<Q> {
    /**
     * Returned as given by getTag; the constructor does no null check, so it may be null.
     */
    private final Object tag;
    private final TriFunction<Object, SelectInstance<?>, Object, VerticalWidgetRun> first;
    private final TriFunction<Object, Object, Object, Object> second;
    private final TriFunction<SelectInstance<?>, Object, Object, Function1<Throwable, VerticalWidgetRun>> third;
    public FunctionBundle(Object obj,
                          TriFunction<Object, ? super SelectInstance<?>, Object, VerticalWidgetRun> first,
                          TriFunction<Object, Object, Object, ? extends Object> second,
                          TriFunction<? super SelectInstance<?>, Object, Object, ? extends Function1<? super Throwable, VerticalWidgetRun>> third) {
        this.tag = obj;
        // Going through the raw TriFunction type lets the wildcard-typed function be cast to the
        // exact parameterization; the cast is unchecked.
        this.first = (TriFunction<Object, SelectInstance<?>, Object, VerticalWidgetRun>) (TriFunction) first;
        this.second = (TriFunction<Object, Object, Object, Object>) second;
        this.third = (TriFunction<SelectInstance<?>, Object, Object, Function1<Throwable, VerticalWidgetRun>>) (TriFunction) third;
    }

    @Override
    public final Object getTag() {
        return this.tag;
    }

    @Override
    public final TriFunction<Object, SelectInstance<?>, Object, VerticalWidgetRun> getFirst() {
        return this.first;
    }

    @Override
    public final TriFunction<Object, Object, Object, Object> getSecond() {
        return this.second;
    }

    @Override
    public final TriFunction<SelectInstance<?>, Object, Object, Function1<Throwable, VerticalWidgetRun>> getThird() {
        return this.third;
    }
}
