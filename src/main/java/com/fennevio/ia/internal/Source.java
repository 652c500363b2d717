package com.fennevio.ia.internal;

import java.util.Iterator;

/**
 * One overload takes a single value, the other an iterator of values. Both also receive a
 * continuation.
 */
public abstract class Source<T> {
   public abstract Object fetch(T value, Continuation<? super VoidResult> continuation);

   public abstract Object fetch(Iterator<? extends T> values, Continuation<? super VoidResult> continuation);
}
