/*
 * Supplies a target object plus three Kotlin functions typed for a kotlinx.coroutines
 * SelectInstance: a registrar, a result processor and a factory for throwable-taking cancellation
 * handlers.
 */
package com.fennevio.ia.internal;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.selects.SelectInstance;

public interface BackEventHandler {
    Function3<SelectInstance<?>, Object, Object, Function1<Throwable, Unit>> cancellationHandlerFactory();

    Object target();

    Function3<Object, Object, Object, Object> resultProcessor();

    Function3<Object, SelectInstance<?>, Object, Unit> registrar();
}
