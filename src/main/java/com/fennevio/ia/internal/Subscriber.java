/*
 * Registers select clauses with a block: a SelectClause0 whose block takes only the continuation,
 * or a SelectClause1 whose selected value of type Q is passed first.
 */
package com.fennevio.ia.internal;

import kotlinx.coroutines.selects.SelectClause0;
import kotlinx.coroutines.selects.SelectClause1;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public interface Subscriber<R> {
    void subscribe(SelectClause0 others, Function1<? super Continuation<? super R>, ? extends Object> block);

    <Q> void subscribe(SelectClause1<? extends Q> receiver, Function2<? super Q, ? super Continuation<? super R>, ? extends Object> block);
}
