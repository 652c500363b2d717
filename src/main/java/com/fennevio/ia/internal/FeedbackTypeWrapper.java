package com.fennevio.ia.internal;

import kotlinx.coroutines.DebugKt;
import kotlinx.coroutines.NodeList;

public final class FeedbackTypeWrapper implements TypeReference {
    final NodeList wrapped;

    public FeedbackTypeWrapper(NodeList descriptor) {
        this.wrapped = descriptor;
    }

    @Override
    public final NodeList getDescriptor() {
        return this.wrapped;
    }

    public final String toString() {
        // The detailed description is built only when the debug flags are enabled; otherwise this
        // returns the default Object text.
        return DebugKt.getDEBUG() ? this.wrapped.getString("New") : super.toString();
    }

    @Override
    public final boolean isResolved() {
        // Always reports unresolved.
        return false;
    }
}
