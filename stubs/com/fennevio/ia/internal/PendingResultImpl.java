package com.fennevio.ia.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (Play services tasks): a result that completes once, with a value or an error. Listeners
 * run on the main thread, as with the real tasks.
 */
public final class PendingResultImpl<T> {
    private final Object lock = new Object();
    private final List<CompletionListener<T>> listeners = new ArrayList<>();
    private boolean done;
    private T value;
    private Exception error;

    public void complete(T result) {
        finish(result, null);
    }

    public void fail(Exception e) {
        finish(null, e);
    }

    public boolean succeeded() {
        synchronized (lock) {
            return done && error == null;
        }
    }

    public T value() {
        synchronized (lock) {
            if (error != null) {
                throw new IllegalStateException(error);
            }
            return value;
        }
    }

    public Exception error() {
        synchronized (lock) {
            return error;
        }
    }

    public void addListener(CompletionListener<T> listener) {
        synchronized (lock) {
            if (!done) {
                listeners.add(listener);
                return;
            }
        }
        post(listener);
    }

    private void finish(T result, Exception e) {
        List<CompletionListener<T>> toCall;
        synchronized (lock) {
            if (done) {
                throw new IllegalStateException("Result already set");
            }
            done = true;
            value = result;
            error = e;
            toCall = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (CompletionListener<T> listener : toCall) {
            post(listener);
        }
    }

    private void post(final CompletionListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(PendingResultImpl.this);
            }
        });
    }
}
