package com.fennevio.ia.internal;

/**
 * The API a connectionless client wraps; UnsupportedConnectionlessException keeps it.
 */
public interface WrappedApi {
}
