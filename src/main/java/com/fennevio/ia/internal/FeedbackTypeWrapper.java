/*
 * Coroutine incomplete-state holder for a node list that always reports itself inactive and
 * exposes the wrapped list unchanged.
 */
package com.fennevio.ia.internal;

import kotlinx.coroutines.DebugKt;
import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.NodeList;

public final class FeedbackTypeWrapper implements Incomplete {
    final NodeList wrapped;

    public FeedbackTypeWrapper(NodeList descriptor) {
        this.wrapped = descriptor;
    }

    @Override
    public final NodeList getList() {
        return this.wrapped;
    }

    public final String toString() {
        // With coroutine debug mode on, this prints the list's contents labelled New; otherwise it
        // falls back to the default object string.
        return DebugKt.getDEBUG() ? this.wrapped.getString("New") : super.toString();
    }

    @Override
    public final boolean isActive() {
        // Always reports inactive.
        return false;
    }
}
