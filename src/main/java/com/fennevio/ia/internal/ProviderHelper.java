package com.fennevio.ia.internal;

/** The helper a DescriptionProvider makes for its context. */
public class ProviderHelper {
    public final ProviderContext context;

    public ProviderHelper(ProviderContext context) {
        this.context = context;
    }
}
