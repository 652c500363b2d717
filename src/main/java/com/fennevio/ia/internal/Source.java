/*
 * Declares two suspending fetch operations in Kotlin form, each taking a Continuation: one for a
 * single value, one for an iterator of values.
 */
package com.fennevio.ia.internal;

import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public abstract class Source<T> {
   public abstract Object fetch(T value, Continuation<? super Unit> continuation);

   public abstract Object fetch(Iterator<? extends T> values, Continuation<? super Unit> continuation);
}
