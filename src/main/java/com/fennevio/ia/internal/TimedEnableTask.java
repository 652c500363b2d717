/*
 * Runnable that applies an enabled flag to the TimeoutController owning its callback and, if that
 * controller has started, resets its pending timeout.
 */
package com.fennevio.ia.internal;

public final class TimedEnableTask implements Runnable {

    private TimeoutController.Callback holder;
    private boolean enabled;

    @Override
    public final void run() {
        TimeoutController.Callback holder = this.holder;
        boolean enabled = this.enabled;
        TimeoutController controller = holder.owner;
        // The flag is stored even when the controller has not started; only the handler work below
        // depends on started.
        controller.enabled = enabled;
        if (controller.started) {
            // Passing null clears every pending callback and message on the handler, so disabling
            // cancels the timeout and enabling restarts its full delay.
            controller.handler.removeCallbacksAndMessages((Object) null);
            // Re-arm the five-minute timeout while enabled.
            if (enabled) {
                controller.handler.postDelayed(controller.timeoutTask, 300000L);
            }
        }

    }

    public TimedEnableTask(TimeoutController.Callback holder, boolean enabled) {
        this.holder = holder;
        this.enabled = enabled;
    }
}
