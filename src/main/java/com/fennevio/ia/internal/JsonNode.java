package com.fennevio.ia.internal;

import java.io.Serializable;

/**
 * Base class for serializable nodes exposing their contents and an item limit.
 */
public abstract class JsonNode implements Serializable
{
    public abstract NodeContents getContents();
    /**
     * Upper bound on items, exposed alongside the node contents.
     */
    public abstract int getMaxItems();
}
