/*
 * Package-private AttrRes subclass with only an empty constructor.
 */
package com.fennevio.ia.internal;

final class Dimension extends AttrRes
{
    public Dimension() {
    }
}
