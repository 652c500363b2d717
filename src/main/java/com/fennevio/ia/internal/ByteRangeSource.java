package com.fennevio.ia.internal;

public class ByteRangeSource
{
    /**
     * Checks that the given range lies within the array of bytes.
     *
     * @param bytes the array of bytes.
     * @param off the start position of data.
     * @param len the length of data.
     */
    protected ByteRangeSource(byte[]  bytes, int off, int len)
    {
        // OR-ing the two values gives a negative result if either one is negative. For a 10-byte
        // array, off 4 with len 8 is rejected because 12 > 10.
        if ((off | len) < 0 || off + len > bytes.length)
        {
            throw new IllegalArgumentException(String.format("Illegal start/length (%d/%d) wrt input array of %d bytes",
                new Object[]{off, len, bytes.length}));
        }
    }
}
