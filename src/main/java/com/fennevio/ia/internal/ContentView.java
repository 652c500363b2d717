package com.fennevio.ia.internal;

/**
 * Adds nothing, like its sibling {@link ColorLong}. DeprecatedSinceApi creates one only in its
 * static initializer.
 */
final class ContentView {
    public ContentView() {
    }
}
