/*
 * The coercion outcomes that CoercionSettings.modesByShape stores per input shape.
 */
package com.fennevio.ia.internal;

public enum CoercionMode {
    Fail,
    TryConvert,
    AsNull,
    AsEmpty
}
