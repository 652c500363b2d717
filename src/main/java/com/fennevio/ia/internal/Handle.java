package com.fennevio.ia.internal;

/** A handle on a T (GrammaticalInflectionManagerCompat keeps an empty array of them). */
public interface Handle<T> {
}
