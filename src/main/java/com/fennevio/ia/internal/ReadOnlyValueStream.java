package com.fennevio.ia.internal;

/**
 * Read-only view of a value stream: the current value and collection are passed through to the
 * wrapped stream.
 */
public final class ReadOnlyValueStream<T> implements ValueStream<T>, CancellableStream<T>, FusibleStream<T> {
    private final ValueStream<T> delegate;

    public ReadOnlyValueStream(ValueStream<? extends T> flow) {
        // The unchecked cast holds because this wrapper only hands values out, and every value of
        // a subtype of T is a T.
        this.delegate = (ValueStream<T>) flow;
    }

    @Override
    public final DataStream<T> fuse(ExecutionContext context, int capacity,
            OverflowStrategy onBufferOverflow) {
        // Fuses this wrapper, not the delegate, so the fused stream stays read-only.
        return StreamFusion.fuse((ValueStream) this, context, capacity, onBufferOverflow);
    }

    @Override
    public final T read() {
        return this.delegate.read();
    }

    @Override
    public final Object collect(StreamCollector<? super T> collector, SuspendContinuation<?> continuation)
            throws Throwable {
        return this.delegate.collect(collector, continuation);
    }
}
