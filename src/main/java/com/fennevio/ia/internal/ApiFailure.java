package com.fennevio.ia.internal;

/**
 * Base of the failures a client API raises for a call it can't serve.
 */
public class ApiFailure extends RuntimeException {
}
