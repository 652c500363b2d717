package com.fennevio.ia.internal;

import com.google.android.gms.common.api.Status;

/**
 * An object representing the in progress result of a call.
 */
public abstract class PendingResult<R extends OperationResult> {
    /**
     * Callback to be called with the result status.
     */
    public interface ResultCallback {
        /**
         * Receives the status once the call has finished.
         */
        void onResult(Status status);
    }
}
