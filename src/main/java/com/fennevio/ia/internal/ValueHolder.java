/*
 * Narrows ValueHandler so its second type argument is ValueWriter, adding no members.
 */
package com.fennevio.ia.internal;

public interface ValueHolder<T> extends ValueHandler<T, ValueWriter> {

}
