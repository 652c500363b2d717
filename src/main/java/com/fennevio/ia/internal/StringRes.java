/*
 * Serializable supplier of a KeyedCache keyed by MarkerClass.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;

public interface StringRes extends Serializable {
    KeyedCache<MarkerClass, OpenForTesting<Object>> resolve();
}
