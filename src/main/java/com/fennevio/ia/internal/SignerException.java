package com.fennevio.ia.internal;

/** What a ByteSigner throws when signing fails. */
public class SignerException extends Exception {
}
