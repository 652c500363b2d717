/*
 * Forwards the message of each UNREGISTERED, REGISTERED or REGISTER_ERROR status event to the
 * sink's channel, and returns true only for those three states.
 */
package com.fennevio.ia.internal;

final class StatusCallbackFilter implements StatusListener
{
    private ResultSink<String> sink;

    public StatusCallbackFilter(ResultSink<String> sink)
    {
        this.sink = sink;
    }

    @Override
    public final boolean onStatus(StatusEvent event)
    {
        if (event.getState() == Registration.State.UNREGISTERED || event
            .getState() == Registration.State.REGISTERED
            || event.getState() == Registration.State.REGISTER_ERROR)
        {
            sink.channel.write(event.getMessage());
            return true;
        }
        return false;
    }

    @Override
    public final boolean onError(Exception e)
    {
        // Errors are not handled here, so false is returned for every exception.
        return false;
    }
}
