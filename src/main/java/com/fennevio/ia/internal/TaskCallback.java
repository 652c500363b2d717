package com.fennevio.ia.internal;

import com.google.android.gms.tasks.Task;

/**
 * Told when a task completes; ExecutorDispatcher implements it to pass the completion on.
 */
interface TaskCallback {
    void onComplete(Task task);
}
