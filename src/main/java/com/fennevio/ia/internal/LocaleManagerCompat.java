/*
 * Three shared kotlinx coroutines Symbol sentinels, NULL, UNINITIALIZED and DONE, used as distinct
 * marker values.
 */
package com.fennevio.ia.internal;

import kotlinx.coroutines.internal.Symbol;

public final class LocaleManagerCompat {
    public static final Symbol NULL_VALUE = new Symbol("NULL");
    public static final Symbol UNINITIALIZED = new Symbol("UNINITIALIZED");
    public static final Symbol DONE = new Symbol("DONE");
}
