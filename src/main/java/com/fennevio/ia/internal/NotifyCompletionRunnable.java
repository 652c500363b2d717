package com.fennevio.ia.internal;

/**
 * Delivers one task result to the owner's listener, if one is set.
 */
final class NotifyCompletionRunnable implements Runnable {
    final TaskResult container;
    final CompletionNotifier owner;

    NotifyCompletionRunnable(final CompletionNotifier owner, final TaskResult container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public final void run() {
        // The null check and the callback share one hold of the owner's lock, and the listener
        // runs while it is held.
        synchronized (CompletionNotifier.getLock(this.owner)) {
            if (CompletionNotifier.getListener(this.owner) != null) {
                CompletionNotifier.getListener(this.owner).onComplete(this.container);
            }
        }
    }
}
