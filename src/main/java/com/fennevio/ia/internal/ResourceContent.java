/*
 * Wraps a resource content string in a public final field; the constructor rejects null with
 * IllegalArgumentException, so content is never null.
 */
package com.fennevio.ia.internal;

import net.jcip.annotations.Immutable;

@Immutable
public final class ResourceContent {
    public final String content;

    public ResourceContent(String content) {
        if (content == null) {
            throw new IllegalArgumentException("The resource content must not be null");
        } else {
            this.content = content;
        }
    }
}
