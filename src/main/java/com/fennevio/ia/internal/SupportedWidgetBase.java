/*
 * Abstract base that gives its superclass one fixed, read-only set of width constants, built once
 * and shared by every instance.
 */
package com.fennevio.ia.internal;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SupportedWidgetBase extends getHelperWidget {
    public static final Set<width> ALLOWED;

    static {
        // LinkedHashSet keeps insertion order, so iterating ALLOWED follows the adds below; the
        // unmodifiable wrapper makes any add or remove throw UnsupportedOperationException.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        linkedHashSet.add(width.createOnBackEvent);
        linkedHashSet.add(width.progress);
        linkedHashSet.add(width.touchY);
        linkedHashSet.add(width.Api34Impl);
        linkedHashSet.add(width.RemoteActionCompatParcelizer);
        linkedHashSet.add(width.write);
        ALLOWED = Collections.unmodifiableSet(linkedHashSet);
    }

    public SupportedWidgetBase() {
        super(ALLOWED);
    }
}
