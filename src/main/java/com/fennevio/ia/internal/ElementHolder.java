package com.fennevio.ia.internal;

public final class ElementHolder {
    public final HeldElement element;

    /**
     * Package-private; the held element cannot be replaced once set.
     */
    ElementHolder(HeldElement element) {
        this.element = element;
    }
}
