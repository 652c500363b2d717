/*
 * Lets a thread block until a Google Play services Task finishes. The object is registered as the
 * task's success, failure and cancel listener, and any of the three callbacks opens a one-shot
 * latch that await and awaitTimed wait on. The result and the exception are discarded, so callers
 * read the outcome from the task itself.
 */
package com.fennevio.ia.internal;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class BlockingFuture<T> implements OnSuccessListener<T>, OnFailureListener, OnCanceledListener {
    private final CountDownLatch latch;

    private BlockingFuture() {
        this.latch = new CountDownLatch(1);
    }

    // The marker argument is unused; it only gives this constructor its own signature.
    public BlockingFuture(ConstructorMarker marker) {
        this();
    }

    @Override
    public void onSuccess(T result) {
        this.latch.countDown();
    }

    @Override
    public void onCanceled() {
        this.latch.countDown();
    }

    @Override
    public void onFailure(Exception exc) {
        this.latch.countDown();
    }

    public boolean awaitTimed(long timeout, TimeUnit timeUnit) throws InterruptedException {
        // Returns false if the timeout runs out before any callback has fired.
        return this.latch.await(timeout, timeUnit);
    }

    public void await() throws InterruptedException {
        this.latch.await();
    }
}
