package com.fennevio.ia.internal;

/**
 * Holds the unit-of-work type that ViewHelper implements for a batch hand-over.
 */
public final class Tasks {
    private Tasks() {
    }

    /**
     * One unit of work run as a whole; the result may be null.
     */
    public interface Task {
        Object execute();
    }
}
