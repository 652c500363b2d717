package com.fennevio.ia.internal;

/**
 * What a ListenerRegistry read from a job's delegate when it was added.
 */
public final class JobStatus {
    public String name;
    public String version;
    public String description;
    public String state;
}
