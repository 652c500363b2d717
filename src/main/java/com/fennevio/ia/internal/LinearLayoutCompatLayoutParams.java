/*
 * Singleton Executor that runs each submitted Runnable later on the Android main thread by posting
 * it to a main-Looper Handler.
 */
package com.fennevio.ia.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum LinearLayoutCompatLayoutParams implements Executor {
    INSTANCE;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    @Override
    public final void execute(Runnable command) {
        handler.post(command);
    }
}
