/*
 * Pending action that starts the held intent on the host activity and asks for a result.
 */
package com.fennevio.ia.internal;

import android.content.Intent;

final class StartActivityForResultAction extends PendingAction {
    final Intent intent;
    final HostActivity activity;

    StartActivityForResultAction(Intent intent, HostActivity activity, int i) {
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public final void perform() {
        Intent intent = this.intent;
        // Nothing happens when the intent is null; otherwise the request code is always 2.
        if (intent != null) {
            this.activity.startActivityForResult(intent, 2);
        }
    }
}
