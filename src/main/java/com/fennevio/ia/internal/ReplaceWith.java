/*
 * An abstract base for named components that take a callback receiving Deserializers and report a
 * Version. describe defaults to the runtime class name, so each subclass reports its own concrete
 * name.
 */
package com.fennevio.ia.internal;

import com.fasterxml.jackson.databind.deser.Deserializers;
import com.fasterxml.jackson.core.Version;

public abstract class ReplaceWith
{
    public static interface Callback
    {
        void accept(Deserializers addedType);
    }

    public abstract void setCallback(Callback cb);

    public abstract String name();

    // Identifies this instance by its class name
    public Object describe() {
        return getClass().getName();
    }

    public abstract Version getMaxItems();

}
