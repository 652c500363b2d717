/*
 * Holds a mutable visibility int; the public constructor ignores its token.
 */
package com.fennevio.ia.internal;

public final class VisibilityHolder {
    public int visibility;

    private VisibilityHolder() {
    }

    public VisibilityHolder(CreationToken token) {
        this();
    }
}
