package com.fennevio.ia.internal;

/**
 * No protection policy is stored under the id asked for; SecureStore takes a missing system
 * policy as a store that is not created yet.
 */
public class PolicyNotFoundException extends PolicyException {
    public PolicyNotFoundException(String message) {
        super(message);
    }
}
