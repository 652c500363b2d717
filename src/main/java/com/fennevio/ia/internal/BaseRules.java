package com.fennevio.ia.internal;

/**
 * Base of the authentication rules (AuthenticationRules adds the biometric class).
 */
public class BaseRules {
}
