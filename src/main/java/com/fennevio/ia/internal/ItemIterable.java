/*
 * Supplies an iterator over T; since it does not extend Iterable, for-each loops cannot use it.
 */
package com.fennevio.ia.internal;

import java.util.Iterator;

public interface ItemIterable<T>
{
    Iterator<T> iterator();
}
