package com.fennevio.ia.internal;

/** Tracks handed-on tasks: each gets a Handle that TrackedRunnable marks done once the task ran. */
public final class TaskTracker {
    public static final class Handle {
        public volatile boolean done;
    }
}
