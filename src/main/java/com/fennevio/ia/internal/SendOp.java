/*
 * A slot that holds at most one send ticket at a time. tryEnqueue claims it with a SendNode's
 * ticket and lowers the node's minTicket if needed. complete releases it, clears the continuation
 * and resumes the node with the held ticket.
 */
package com.fennevio.ia.internal;

public final class SendOp extends QueueOp {
    public long ticket = -1L;

    public Continuation<? super Element> continuation;

    @Override
    public final boolean tryEnqueue(Object node) {
        final SendNode sendNode = (SendNode) node;
        // a slot that already holds a ticket cannot be taken again
        if (ticket >= 0) return false;
        final long newTicket = sendNode.ticket;
        if (newTicket < sendNode.minTicket) sendNode.minTicket = newTicket;
        ticket = newTicket;
        return true;
    }

    @Override
    public final Continuation[] complete(Object node) {
        SendNode sendNode = (SendNode) node;
        Invariants.isEnabled();
        final long minTicket = ticket;
        ticket = -1L;
        this.continuation = null;
        return sendNode.resume(minTicket);
    }
}
