/*
 * Narrows ValueHandler so its second type argument is OutputContext, adding no members.
 */
package com.fennevio.ia.internal;

public interface SelectableId<T> extends ValueHandler<T, OutputContext> {
}
