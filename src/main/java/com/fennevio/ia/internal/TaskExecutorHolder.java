package com.fennevio.ia.internal;

import java.util.concurrent.Executor;

/** Owns the executor that DispatchToExecutorTask reads when it runs. */
public class TaskExecutorHolder {
    public volatile Executor executor;
}
