/*
 * Comparable container that also reports validity and redeclares isEmpty.
 */
package com.fennevio.ia.internal;

public interface Keyed<T extends Comparable<? super T>> extends ComparableContainer<T>
{
	boolean isValid();

	@Override
	boolean isEmpty();
}
