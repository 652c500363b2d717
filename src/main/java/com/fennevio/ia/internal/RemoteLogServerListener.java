/*
 * Accepts connections for a logback socket server on the given ServerSocket and wraps each
 * accepted socket, with its id, in a new RemoteLogClient.
 */
package com.fennevio.ia.internal;

import ch.qos.logback.core.net.server.Client;
import ch.qos.logback.core.net.server.ServerSocketListener;

import java.net.ServerSocket;
import java.net.Socket;

public final class RemoteLogServerListener extends ServerSocketListener {
    @Override // ch.qos.logback.core.net.server.ServerSocketListener
    public final Client createClient(String id, Socket socket) {
        return new RemoteLogClient(id, socket);
    }

    public RemoteLogServerListener(ServerSocket serverSocket) {
        super(serverSocket);
    }
}
