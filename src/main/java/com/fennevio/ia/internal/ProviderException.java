package com.fennevio.ia.internal;

/** What DescriptionProvider.getDescription throws when the description fails. */
public class ProviderException extends Exception {
}
