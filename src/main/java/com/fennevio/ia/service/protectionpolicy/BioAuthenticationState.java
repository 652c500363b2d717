/*
 * Possible states of biometric authentication, as reported by a biometric password policy.
 */
package com.fennevio.ia.service.protectionpolicy;

public enum BioAuthenticationState {
    ENABLED,
    NOT_ENABLED,
    NOT_CAPABLE,
    NOT_ENROLLED,
    INVALID_KEY
}
