package com.fennevio.ia.internal;

public final class DefaultDispatcher extends PoolDispatcher {
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    private DefaultDispatcher() {
        super(PoolSettings.CORE_POOL_SIZE, PoolSettings.MAX_POOL_SIZE, PoolSettings.IDLE_TIMEOUT,
                PoolSettings.SCHEDULER_NAME);
    }

    @Override
    public final BaseDispatcher limitedParallelism(int i) {
        InternalUtils.checkParallelism(i);
        // A request at or above the core pool size returns this shared dispatcher itself. Smaller
        // requests get a limited view from the parent.
        return i >= PoolSettings.CORE_POOL_SIZE ? (BaseDispatcher) this : super.limitedParallelism(i);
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
