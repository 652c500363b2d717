/*
 * A Placeholder subtype that adds no state or behavior of its own.
 */
package com.fennevio.ia.internal;

class ContentPlaceholder extends Placeholder {
    public ContentPlaceholder() {
    }
}
