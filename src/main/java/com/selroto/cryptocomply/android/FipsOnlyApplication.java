package com.selroto.cryptocomply.android;

/**
 * Variant of FipsApplication that restricts the JCA for the application
 * to only algorithms that are FIPS approved.
 */
public class FipsOnlyApplication
        extends FipsApplication
{
    public FipsOnlyApplication()
    {
        // This selects the package-private constructor that turns approved-only mode on.
        super((byte)0);
    }
}
