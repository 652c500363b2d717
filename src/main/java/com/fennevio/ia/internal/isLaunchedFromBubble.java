/*
 * Coroutine context element carrying a mutable fromBubble flag, which starts false.
 */
package com.fennevio.ia.internal;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class isLaunchedFromBubble extends AbstractCoroutineContextElement
{
    public static final Creator CREATOR;
    public boolean fromBubble;

    public isLaunchedFromBubble() {
        // All instances share the single CREATOR key, so a CoroutineContext holds at most one;
        // adding another replaces it.
        super((CoroutineContext.Key)isLaunchedFromBubble.CREATOR);
    }

    static {
        CREATOR = new Creator((byte)0);
    }

    public static final class Creator implements CoroutineContext.Key<isLaunchedFromBubble>
    {
        private Creator() {
        }

        public /* synthetic */ Creator(final byte b) {
            this();
        }
    }
}
