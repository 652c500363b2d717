package com.fennevio.ia.internal;

/**
 * The length range and characters allowed for a parameter whose id has its own rule; building one
 * for any other id throws IllegalArgumentException, and the caller keeps its defaults.
 */
public final class ParameterRule {
    public final int minLength;
    public final int maxLength;
    public final String allowedChars;

    public ParameterRule(String id) {
        if ("sessionId".equalsIgnoreCase(id)) {
            // an access token given back to restore a session; signed tokens are long
            minLength = 1;
            maxLength = 8192;
            allowedChars = AllowedCharacters.TOKEN;
        } else {
            throw new IllegalArgumentException("No rule for parameter " + id);
        }
    }
}
