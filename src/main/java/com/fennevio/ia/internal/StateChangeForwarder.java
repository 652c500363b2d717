/*
 * Adapts state-monitor callbacks for an input retriever, moving each boolean change onto the
 * retriever's handler so it is processed on that handler's thread rather than the calling one.
 */
package com.fennevio.ia.internal;

public final class StateChangeForwarder implements StateMonitor.Listener {
    final InputSession.InputRetriever inputRetriever;

    public StateChangeForwarder(InputSession.InputRetriever retriever) {
        this.inputRetriever = retriever;
    }

    // Posts the new state to the retriever's handler as message 1.
    @Override
    public final void onStateChanged(boolean flag) {
        InputSession.InputRetriever inputRetriever = this.inputRetriever;
        InputSession.InputRetriever.getHandler(inputRetriever).sendMessage(InputSession.InputRetriever.getHandler(inputRetriever).obtainMessage(1, Boolean.valueOf(flag)));
    }
}
