package com.fennevio.ia.internal;

/**
 * A job registered in a ListenerRegistry: its id, its delegate and the status read from it.
 */
public final class JobEntry {
    public final String id;
    public final JobDelegate delegate;
    public JobStatus status;

    public JobEntry(String id, JobDelegate delegate) {
        this.id = id;
        this.delegate = delegate;
    }

    /**
     * The id, and the delegate's name when there is a delegate.
     */
    public String describe() {
        return delegate == null ? id : id + " (" + delegate.getName() + ")";
    }
}
