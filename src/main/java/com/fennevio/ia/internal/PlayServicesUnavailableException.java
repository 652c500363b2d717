package com.fennevio.ia.internal;

/**
 * Play services can't be used on this device; statusCode is the Play services connection result code.
 */
public final class PlayServicesUnavailableException extends Exception {
    public final int statusCode;

    public PlayServicesUnavailableException(int statusCode) {
        super("Google Play services not available: " + statusCode);
        this.statusCode = statusCode;
    }
}
