/*
 * Null-checked regionMatches helper: it rejects null strings, then defers to String.regionMatches,
 * which is case-sensitive unless ignoreCase is true and returns false when offsets or length fall
 * out of range.
 */
package com.fennevio.ia.internal;

import kotlin.jvm.internal.Intrinsics;

public class RegionMatcher {
    public static final boolean regionMatches(String str, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase) {
        Intrinsics.checkNotNullParameter(str, "");
        Intrinsics.checkNotNullParameter(other, "");
        return !ignoreCase ? str.regionMatches(thisOffset, other, otherOffset, length) : str.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
    }
}
