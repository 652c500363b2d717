/*
 * Runnable that, through the callback's outer FocusController, calls access$300 and then
 * startFocus, in that order.
 */
package com.fennevio.ia.internal;

public final class FocusRestartTask implements Runnable {
    private FocusController$1 callback;

    public FocusRestartTask(FocusController$1 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        FocusController controller = this.callback.this$0;
        FocusController.access$300(controller);
        controller.startFocus();
    }
}
