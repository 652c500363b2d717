package com.fennevio.ia.internal;

import kotlinx.coroutines.scheduling.SchedulerCoroutineDispatcher;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.scheduling.TasksKt;
import kotlinx.coroutines.internal.LimitedDispatcherKt;

public final class DefaultDispatcher extends SchedulerCoroutineDispatcher {
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    private DefaultDispatcher() {
        super(TasksKt.CORE_POOL_SIZE, TasksKt.MAX_POOL_SIZE, TasksKt.IDLE_WORKER_KEEP_ALIVE_NS,
                TasksKt.DEFAULT_SCHEDULER_NAME);
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int i) {
        LimitedDispatcherKt.checkParallelism(i);
        // A request at or above the core pool size returns this shared dispatcher itself. Smaller
        // requests get a limited view from the parent.
        return i >= TasksKt.CORE_POOL_SIZE ? (CoroutineDispatcher) this : super.limitedParallelism(i);
    }

    @Override
    public final void close() {
        // This is a shared singleton, so close is always refused.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
