/*
 * Runnable that, when run, passes the captured boolean to the listener of the given StateHolder,
 * reading the listener at run time rather than at construction.
 */
package com.fennevio.ia.internal;

public final class StateChangeTask implements Runnable {
    private StateHolder holder;
    private boolean state;

    public StateChangeTask(StateHolder holder, boolean state) {
        this.holder = holder;
        this.state = state;
    }

    @Override
    public final void run() {
        StateHolder stateHolder = this.holder;
        stateHolder.listener.onStateChanged(this.state);
    }
}
