/*
 * Final NamedValue that only passes its string to the superclass constructor.
 */
package com.fennevio.ia.internal;

public final class SimpleNamedValue extends NamedValue
{

    public SimpleNamedValue(String s)
    {
        super(s);
    }
}
