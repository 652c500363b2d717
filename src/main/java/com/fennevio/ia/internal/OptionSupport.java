package com.fennevio.ia.internal;

import java.util.Set;

/** Keeps the options it is built with (DefaultOptionSupport builds it with its six defaults). */
public abstract class OptionSupport {
    protected final Set<Option> options;

    protected OptionSupport(Set<Option> options) {
        this.options = options;
    }
}
