package com.fennevio.ia.internal;

/**
 * The {@link Keep} that overrides nothing, so every lookup gets Keep's neutral answer.
 */
final class DefaultKeep extends Keep {
    static final DefaultKeep INSTANCE = new DefaultKeep();

    private DefaultKeep() {
    }
}
