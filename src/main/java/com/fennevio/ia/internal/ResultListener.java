package com.fennevio.ia.internal;

/**
 * Receives stored values, results, or an error message.
 */
public interface ResultListener {
    void store(String seedValue, final char[] value);
    
    void onResult(String credential, final char[] metadata, final String environment);
    
    void onError(String errorMessage);
}
