package com.fennevio.ia.internal;

/**
 * Mutable holder for a single string value.
 */
public final class StringHolder
{
    /**
     * Public and mutable so a method can hand back a string through an argument.
     */
    public String value;
}
