package com.fennevio.ia.internal;

/** The key a ByteSigner signs under. */
public class SignerKey {
}
