package com.fennevio.ia.internal;

import java.io.Serializable;

/**
 * Base class for serializable cursors exposing a target and index positions.
 */
public abstract class JsonCursor implements Serializable
{
    public abstract CursorTarget getClipUris();
    public abstract int[] getIndices();
}
