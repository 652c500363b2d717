package com.fennevio.ia.internal;

/** What a ByteSigner returns. */
public class SignerOutput {
}
