/*
 * Abstract supplier of a single long value, computed by each subclass.
 */
package com.fennevio.ia.internal;

public abstract class LongValueSource {
    public abstract long getValue();
}
