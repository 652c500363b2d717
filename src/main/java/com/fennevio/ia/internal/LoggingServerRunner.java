package com.fennevio.ia.internal;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.core.net.server.Client;
import ch.qos.logback.core.net.server.ConcurrentServerRunner;
import ch.qos.logback.core.net.server.ServerListener;

import java.util.concurrent.Executor;

/**
 * Runs logging server clients concurrently on the given executor.
 */
public final class LoggingServerRunner extends ConcurrentServerRunner {
    public LoggingServerRunner(ServerListener listener, Executor executor) {
        super(listener, executor);
    }

    @Override
    public final boolean configureClient(Client client) {
        ((LoggerContextClient) client).setLoggerContext((LoggerContext) getContext());
        return true;
    }
}
