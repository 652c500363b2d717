package com.fennevio.ia.internal;

/**
 * State without a list: getList always returns null, and toString shows Active or New.
 */
final class Empty implements JobState {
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
    public final StateList getList() {
        return null;
    }
}
