package com.fennevio.ia.service.exception;

/**
 * The server speaks a protocol version that lacks what the call needs.
 */
public class ServerVersionException extends BaseException {
    private final String requiredVersion;
    private final String serverVersion;

    public ServerVersionException(String requiredVersion, String serverVersion, String message) {
        super(ErrorCode.ServerVersion, message);
        this.requiredVersion = requiredVersion;
        this.serverVersion = serverVersion;
    }
}
