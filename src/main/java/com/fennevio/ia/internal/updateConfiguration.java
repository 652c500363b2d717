/*
 * When handle runs, asks the stored FirebaseMessaging.write task via write(); only if that returns
 * true does it call FirebaseMessaging.read with task.this$0.
 */
package com.fennevio.ia.internal;

import com.google.firebase.messaging.FirebaseMessaging;

public final class updateConfiguration implements setOverlapAnchor {
    private FirebaseMessaging.write task;

    public updateConfiguration(FirebaseMessaging.write task) {
        this.task = task;
    }

    @Override // com.fennevio.ia.internal.setOverlapAnchor
    public final void handle() {
        FirebaseMessaging.write task = this.task;
        if (task.write()) {
            FirebaseMessaging.read(task.this$0);
        }
    }
}
