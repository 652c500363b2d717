/*
 * Compares two chars for equality, and when z is true also ignores case by checking the upper-case
 * forms and then the lower-case forms of those.
 */
package com.fennevio.ia.internal;

public final class CharComparison extends preLayoutChange {
    public static final boolean charsMatch(char c, char c2, boolean z) {
        if (c == c2) {
            return true;
        }
        if (!z) {
            return false;
        }
        char upperCase = Character.toUpperCase(c);
        char upperCase2 = Character.toUpperCase(c2);
        // The lower-case check catches letters whose upper-case forms differ but fold together, so
        // with z true 'a' and 'A' match.
        if (upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2)) {
            return true;
        }
        return false;
    }
}
