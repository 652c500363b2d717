package com.fennevio.ia.internal;

import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.NodeList;

/**
 * State without a list: getList always returns null, and toString shows Active or New.
 */
final class Empty implements Incomplete {
    final boolean active;

    public Empty(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final String toString() {
        return "Empty{" + (this.active ? "Active" : "New") + '}';
    }

    @Override
    public final NodeList getList() {
        return null;
    }
}
