package com.fennevio.ia.internal;

public final class FeedbackTypeWrapper implements TypeReference {
    final TypeDescriptor wrapped;

    public FeedbackTypeWrapper(TypeDescriptor descriptor) {
        this.wrapped = descriptor;
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return this.wrapped;
    }

    public final String toString() {
        // The detailed description is built only when the debug flags are enabled; otherwise this
        // returns the default Object text.
        return DebugFlags.isEnabled() ? this.wrapped.describe("New") : super.toString();
    }

    @Override
    public final boolean isResolved() {
        // Always reports unresolved.
        return false;
    }
}
