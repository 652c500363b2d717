package com.fennevio.ia.internal;

/**
 * Adds nothing, like its sibling {@link Dimension}. DimenRes creates one only in its static
 * initializer.
 */
final class FloatLiteralParser {
    public FloatLiteralParser() {
    }
}
