/*
 * Immutably pairs a ContentTarget with an enabled flag; the no-argument constructor gives null and
 * false.
 */
package com.fennevio.ia.internal;

final class FlaggedTarget {
    final boolean enabled;
    final ContentTarget target;

    FlaggedTarget() {
        this(null, false);
    }

    FlaggedTarget(ContentTarget target, boolean z) {
        this.enabled = z;
        this.target = target;
    }
}
