/*
 * A Future that also accepts a listener to run on a given executor.
 */
package com.fennevio.ia.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface DecorContentParent<V> extends Future<V>
{
    void addListener(final Runnable listener, final Executor executor);
}
