package com.fennevio.ia.internal;

/** What a provider throws when its state lets it not answer (DescriptionProvider). */
public class ProviderStateException extends Exception {
}
