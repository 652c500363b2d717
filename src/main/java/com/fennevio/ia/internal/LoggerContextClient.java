/*
 * A logback server Client that receives its LoggerContext through a single setter.
 */
package com.fennevio.ia.internal;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.core.net.server.Client;

public interface LoggerContextClient extends Client {
    void setLoggerContext(LoggerContext loggerContext);
}
