/*
 * Once a pending task completes, passes the stored intent to IntentCompletion.complete, whatever
 * the task's outcome.
 */
package com.fennevio.ia.internal;

import android.content.Intent;

public final class IntentCompletionListener implements PendingTaskListener {
    private Intent intent;

    @Override
    public final void onComplete(PendingTask pendingTask) {
        IntentCompletion.complete(this.intent);
    }

    public IntentCompletionListener(Intent intent) {
        this.intent = intent;
    }
}
