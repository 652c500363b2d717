/*
 * Holds a single mutable int in a public field.
 */
package com.fennevio.ia.internal;

public final class IntHolder {
    public int value;
}
