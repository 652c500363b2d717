/*
 * Holds one LayoutDirectionHandler in a public final field. The static initializer builds one
 * instance from a fresh Holder, whose value is null.
 */
package com.fennevio.ia.internal;

public final class AutoMirrored {
    public final LayoutDirectionHandler changed;

    static {
        Holder holder = new Holder();
        new AutoMirrored(holder.value);
    }

    public AutoMirrored(LayoutDirectionHandler handler) {
        this.changed = handler;
    }

    public static final class Holder {
        public LayoutDirectionHandler value = null;
    }
}
