/*
 * A mutable box holding a single public int.
 */
package com.fennevio.ia.internal;

public final class ViewUtils {
    public int value;
}
