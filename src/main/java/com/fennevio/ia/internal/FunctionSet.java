package com.fennevio.ia.internal;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.selects.SelectInstance;

/** A tag with the three functions FunctionBundle holds for it. */
public interface FunctionSet<Q> {
    Object getTag();

    TriFunction<Object, SelectInstance<?>, Object, VerticalWidgetRun> getFirst();

    TriFunction<Object, Object, Object, Object> getSecond();

    TriFunction<SelectInstance<?>, Object, Object, Function1<Throwable, VerticalWidgetRun>> getThird();
}
