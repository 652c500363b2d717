/*
 * Supplies an insertion-ordered, unmodifiable set of six options, from FIRST to SIXTH, that every
 * subclass passes to OptionSupport through the protected constructor.
 */
package com.fennevio.ia.internal;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class DefaultOptionSupport extends OptionSupport {
    public static final Set<Option> DEFAULTS;

    static {
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        linkedHashSet.add(Option.FIRST);
        linkedHashSet.add(Option.SECOND);
        linkedHashSet.add(Option.THIRD);
        linkedHashSet.add(Option.FOURTH);
        linkedHashSet.add(Option.FIFTH);
        linkedHashSet.add(Option.SIXTH);
        DEFAULTS = Collections.unmodifiableSet(linkedHashSet);
    }

    protected DefaultOptionSupport() {
        super(DEFAULTS);
    }
}
