/*
 * Holds one shared, zero-length array of Handle references.
 */
package com.fennevio.ia.internal;

public final class GrammaticalInflectionManagerCompat {
    public static final Handle<VerticalWidgetRun>[] EMPTY = new Handle[0];
}
