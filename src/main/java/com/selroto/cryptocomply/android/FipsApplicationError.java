/*
 * Unchecked error wrapping any failure while loading or registering the FIPS provider.
 */
package com.selroto.cryptocomply.android;

public class FipsApplicationError
        extends Error
{
    public FipsApplicationError(Throwable cause)
    {
        super(cause);
    }
}
