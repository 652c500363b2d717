/*
 * An abstract accessor for a Context, a name and two ResourceValue results, one from getValue and
 * one from rawValue. Subclasses supply all four.
 */
package com.fennevio.ia.internal;

import android.content.Context;

public abstract class ResourceHolder {
    public abstract Context getContext();

    public abstract ResourceValue getValue();

    public abstract String name();

    public abstract ResourceValue rawValue();
}
