package com.fennevio.ia.internal;

/** The context an ItemProvider or DescriptionProvider works in. */
public class ProviderContext {
}
