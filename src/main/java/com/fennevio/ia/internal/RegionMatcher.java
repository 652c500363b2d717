package com.fennevio.ia.internal;

public class RegionMatcher extends StringFunctions {
    public static final boolean regionMatches(String str, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase) {
        Checks.checkNotNullParameter(str, "");
        Checks.checkNotNullParameter(other, "");
        // Picks the case-sensitive overload when ignoreCase is false; both return false for
        // out-of-range offsets or length.
        return !ignoreCase ? str.regionMatches(thisOffset, other, otherOffset, length) : str.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
    }
}
