/*
 * Sends events by packing each one into a TransportRequest with the target, transport name,
 * encoding and payload transformer fixed at construction, and hands it to the scheduler. A no-op
 * callback receives the scheduling result, so send reports neither success nor failure.
 */
package com.fennevio.ia.internal;

public final class TransportClient<T> implements EventSender<T> {
    private final TransportTarget target;
    private final String transportName;
    private final PayloadEncoding encoding;
    private final PayloadTransformer<T, byte[]> transformer;
    private final TransportScheduler scheduler;

    public TransportClient(TransportTarget target, String transportName, PayloadEncoding encoding, PayloadTransformer<T, byte[]> transformer, TransportScheduler scheduler) {
        this.target = target;
        this.transportName = transportName;
        this.encoding = encoding;
        this.transformer = transformer;
        this.scheduler = scheduler;
    }

    @Override
    public final void send(TransportEvent<T> event) {
        NoOpScheduleCallback callback = new NoOpScheduleCallback();
        // send does no conversion itself; the transformer and encoding travel with the request.
        this.scheduler.schedule(new TransportRequest.Builder()
                .setTarget(this.target)
                .setEvent(event)
                .setTransportName(this.transportName)
                .setTransformer(this.transformer)
                .setEncoding(this.encoding).build(), callback);
    }
}
