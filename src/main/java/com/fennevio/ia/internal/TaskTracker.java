package com.fennevio.ia.internal;

/** Tracks handed-on tasks: each gets a Handle that is completed with the task's result or its failure once it ran. */
public final class TaskTracker {
    public static final class Handle {
        public volatile boolean done;
        public volatile Object result;
        public volatile Exception failure;

        void complete(Object result, Exception failure) {
            this.result = result;
            this.failure = failure;
            this.done = true;
        }
    }
}
