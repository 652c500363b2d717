/*
 * Joins Kotlin's one-receiver property type with its mutable property type, adding no members of
 * its own.
 */
package com.fennevio.ia.internal;

import kotlin.reflect.KProperty1;
import kotlin.reflect.KMutableProperty;

public interface ReceiverValueProperty<T, V> extends KProperty1<T, V>, KMutableProperty<V> {
}
