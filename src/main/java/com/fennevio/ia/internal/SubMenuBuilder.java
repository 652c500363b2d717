package com.fennevio.ia.internal;

public final class SubMenuBuilder extends CloseableBase {
    /**
     * Always fails with a {@link NullPointerException}.
     */
    @Override
    public final void close() {
        throw null;
    }

    /**
     * Empty body and no super call, so CloseableBase's finalize never runs.
     */
    @Override
    public final void finalize() {
        // Intentionally empty.
    }
}
