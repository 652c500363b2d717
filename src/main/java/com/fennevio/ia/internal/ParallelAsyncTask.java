package com.fennevio.ia.internal;

import android.os.AsyncTask;

public abstract class ParallelAsyncTask <Params, Progress, Result> extends AsyncTask <Params, Progress, Result> {
    /**
     * Runs on THREAD_POOL_EXECUTOR so tasks may run concurrently. If that call throws, execute()
     * is used instead.
     */
    public final AsyncTask<Params, Progress, Result> executeParallel(Params... params) {
        try {
            return executeOnExecutor(THREAD_POOL_EXECUTOR, params);
        } catch (Exception e) {
            // fall back to the default executor
            return execute(params);
        }
    }
}
