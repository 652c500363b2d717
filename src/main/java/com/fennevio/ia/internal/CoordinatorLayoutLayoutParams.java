/*
 * Builds short debug strings for objects: the identity hash in hex, a description of a coroutine
 * continuation, and the simple class name.
 */
package com.fennevio.ia.internal;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.internal.DispatchedContinuation;

public final class CoordinatorLayoutLayoutParams
{
    public static final String hexAddress(final Object o) {
        return Integer.toHexString(System.identityHashCode(o));
    }
    
    /**
     * Dispatched continuations describe themselves; any other continuation becomes its own
     * toString() plus "@" and its hex identity hash, and a throw while building that string is
     * caught as a failed result instead of escaping.
     */
    public static final String describe(final Continuation<?> resumable) {
        Object o;
        if (resumable instanceof DispatchedContinuation) {
            o = resumable.toString();
        }
        else {
            try {
                final kotlin.Result.Companion companion = kotlin.Result.Companion;
                // Concatenating the continuation calls its toString(), which is the step that can
                // throw.
                o = ResultBox.of(resumable + "@" + Integer.toHexString(System.identityHashCode(resumable)));
            }
            catch (final Throwable t) {
                final kotlin.Result.Companion companion = kotlin.Result.Companion;
                Intrinsics.checkNotNullParameter((Object)t, "");
                o = ResultBox.of(new kotlin.Result.Failure(t));
            }
            // Fall back to the class name when the object's own toString() failed
            if (ResultBox.exceptionOrNull(o) != null) {
                o = resumable.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(resumable));
            }
        }
        return (String)o;
    }
    
    public static final String classSimpleName(final Object o) {
        return o.getClass().getSimpleName();
    }
}
