package com.fennevio.ia.internal;

/**
 * The sources a secret attribute's values come from (AbstractValueHolder.getSource).
 */
final class AttributeSources {
    private AttributeSources() {
    }

    interface Source {
    }
}
