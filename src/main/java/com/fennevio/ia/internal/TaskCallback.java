package com.fennevio.ia.internal;

import com.google.android.gms.tasks.Task;

/**
 * Told when a task completes; ExecutorDispatcher, CallbackDispatcher and LockedCallbackRunner
 * implement it to pass the completion on to their listeners.
 */
interface TaskCallback {
    void onComplete(Task task);
}
