package com.fennevio.ia.internal;

import java.util.concurrent.ExecutorService;

/** Owns the executor that DispatchToExecutorTask and SubmitToExecutorTask hand their tasks to when they run. */
public class TaskExecutorHolder {
    public volatile ExecutorService executor;
}
