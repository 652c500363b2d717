/*
 * Socket factory that wraps another SSL socket factory and applies a fixed set of cipher suites
 * and protocols to each socket it creates. At construction it opens one unconnected probe socket
 * from the delegate, records that socket's enabled protocols and cipher suites, closes it, and
 * keeps only those enabled suites that the delegate also supports. Each createSocket overload gets
 * a socket from the delegate, enables that filtered suite list on it, and then enables the
 * recorded protocols, narrowed to the ones the new socket supports.
 */
package com.fennevio.ia.internal;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class CipherSuiteFilteringSocketFactory extends SSLSocketFactory {
    private static final AppLogger LOG = AppLoggers.getLogger(CipherSuiteFilteringSocketFactory.class);
    /**
     * The intersection built in the constructor; getSupportedCipherSuites returns it, and every
     * created socket receives it.
     */
    private String[] enabledCipherSuites = null;
    private final SSLSocketFactory delegate;
    /**
     * Protocols the probe socket had enabled; filterProtocols narrows this list for each new
     * socket.
     */
    private String[] enabledProtocols;
    private String[] defaultCipherSuites;

    public CipherSuiteFilteringSocketFactory(SSLSocketFactory delegate) throws IOException {
        this.delegate = delegate;
        // The delegate must produce SSLSocket instances; otherwise this cast throws
        // ClassCastException and construction fails.
        SSLSocket lowerLevelSocket = (SSLSocket) delegate.createSocket();
        this.enabledProtocols = lowerLevelSocket.getEnabledProtocols();
        this.defaultCipherSuites = lowerLevelSocket.getEnabledCipherSuites();
        lowerLevelSocket.close();
        String[] supportedSuites = delegate.getSupportedCipherSuites();
        List suites = new ArrayList();
        LOG.isDebugEnabled();
        for (int i = 0; i < supportedSuites.length; ++i) {
            LOG.isDebugEnabled();
        }
        // keep only the default suites that the delegate also supports
        for (int i = 0; i < this.defaultCipherSuites.length; ++i) {
            // The result follows the order of the default list, not the supported list. For
            // example, defaults [A, B, C] with supported [C, A] gives [A, C].
            for (int j = 0; j < supportedSuites.length; ++j) {
                if (!supportedSuites[j].equals((Object) this.defaultCipherSuites[i])) continue;
                suites.add(this.defaultCipherSuites[i]);
            }
        }
        this.enabledCipherSuites = (String[]) suites.toArray(new String[suites.size()]);
    }

    @Override
    public String[] getSupportedCipherSuites() {
        // Returns the filtered list from the constructor rather than the delegate's full supported
        // list, as a copy so callers cannot change the stored array.
        String[] filteredSuites = this.enabledCipherSuites != null ? this.enabledCipherSuites.clone() : null;
        return filteredSuites;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Copy of the suites the probe socket had enabled, before any filtering.
        String[] result = this.defaultCipherSuites != null ? this.defaultCipherSuites.clone() : null;
        return result;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean close) throws IOException {
        // This is the layering overload: it wraps the existing socket s, and close says whether
        // closing the SSL socket also closes s.
        SSLSocket socket = (SSLSocket) this.delegate.createSocket(s, host, port, close);
        String[] enabledCipherSuites = this.getSupportedCipherSuites();
        LOG.isDebugEnabled();
        // Suites and protocols are set before the socket is returned, so the caller's handshake
        // already uses them.
        socket.setEnabledCipherSuites(enabledCipherSuites);
        // Protocols are checked against this socket's own supported list, which may differ from
        // the probe socket's.
        String[] enabledProtocols = this.filterProtocols(socket);
        LOG.isDebugEnabled();
        socket.setEnabledProtocols(enabledProtocols);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        SSLSocket socket = (SSLSocket) this.delegate.createSocket(address, port, localAddress, localPort);
        socket.setEnabledCipherSuites(this.getSupportedCipherSuites());
        socket.setEnabledProtocols(this.filterProtocols(socket));
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        SSLSocket socket = (SSLSocket) this.delegate.createSocket(host, port);
        socket.setEnabledCipherSuites(this.getSupportedCipherSuites());
        socket.setEnabledProtocols(this.filterProtocols(socket));
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        SSLSocket socket = (SSLSocket) this.delegate.createSocket(host, port, localHost, localPort);
        socket.setEnabledCipherSuites(this.getSupportedCipherSuites());
        socket.setEnabledProtocols(this.filterProtocols(socket));
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        SSLSocket socket = (SSLSocket) this.delegate.createSocket(host, port);
        socket.setEnabledCipherSuites(this.getSupportedCipherSuites());
        socket.setEnabledProtocols(this.filterProtocols(socket));
        return socket;
    }

    @Override
    public Socket createSocket() throws IOException {
        // The socket is still unconnected here; the settings stay in place when the caller
        // connects it later.
        SSLSocket socket = (SSLSocket) this.delegate.createSocket();
        socket.setEnabledCipherSuites(this.getSupportedCipherSuites());
        socket.setEnabledProtocols(this.filterProtocols(socket));
        return socket;
    }

    // keeps the initially enabled protocols that the given socket supports
    private String[] filterProtocols(SSLSocket socket) {
        List filteredProtocols;
        // Only the initially enabled protocols that this socket also supports are kept.
        String[] supportedProtocols = socket.getSupportedProtocols();
        LOG.isDebugEnabled();
        for (int i = 0; i < supportedProtocols.length; ++i) {
            LOG.isDebugEnabled();
        }
        filteredProtocols = new ArrayList();
        // For example, recorded [TLSv1.2, TLSv1.3] with a socket supporting only [TLSv1.3] gives
        // [TLSv1.3]. If nothing matches, the result is an empty array.
        for (int i = 0; i < this.enabledProtocols.length; ++i) {
            for (int j = 0; j < supportedProtocols.length; ++j) {
                if (!supportedProtocols[j].equals((Object) this.enabledProtocols[i])) continue;
                filteredProtocols.add(this.enabledProtocols[i]);
            }
        }
        return (String[]) filteredProtocols.toArray(new String[filteredProtocols.size()]);
    }
}
