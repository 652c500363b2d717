package com.fennevio.ia.internal;

public final class CountingStream implements ValueStream {
    private ValueStream upstream;
    private int count;

    public CountingStream(ValueStream upstream, int count) {
        this.upstream = upstream;
        this.count = count;
    }

    @Override
    public final Object collect(ValueReceiver collector, ResumeHandle continuation) throws Throwable {
        Refs.IntHolder counter = new Refs.IntHolder();
        Object collect = this.upstream.collect(new CountingReceiver(counter, this.count, collector), continuation);
        return collect == SuspendMarkers.COROUTINE_SUSPENDED ? collect : EmptyResult.INSTANCE;
    }
}
