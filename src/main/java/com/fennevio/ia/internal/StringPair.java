/*
 * Holds two strings. getFirstValue returns the first string through the static dispatch helper,
 * and getSecond returns the second, while both paths also update the static counter and state
 * fields.
 */
package com.fennevio.ia.internal;

public final class StringPair {
    private static int counter = 1;
    private static int state;
    private String first;
    private String second;

    public StringPair(final String first, final String second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Only the array is used: getFirst reads the StringPair at index 0, and the other three
     * arguments have no effect.
     */
    public static Object dispatch(final Object[] array, final int key, final int check, final int identityHash) {
        return getFirst(array);
    }

    // The counter arithmetic does not affect the returned value.
    private static Object getFirst(final Object[] array) {
        final StringPair pair = (StringPair)array[0];
        final int next = counter + 45;
        final int mod = next % 128;
        state = mod;
        final int parity = next % 2;
        final String first = pair.first;
        // (mod & 0x67) + (mod | 0x67) equals mod + 103. Starting from counter 1, next is 46, so
        // state becomes 46 and counter becomes 149 % 128 = 21.
        final int mixed = (mod & 0x67) + (mod | 0x67);
        counter = mixed % 128;
        final int mixedParity = mixed % 2;
        return first;
    }

    public final String getSecond() {
        final int current = state;
        final int next = current + 81;
        counter = next % 128;
        final int parity = next % 2;
        final String second = this.second;
        final int mixed = (current & 0x31) + (current | 0x31);
        counter = mixed % 128;
        // state is always even, so this branch is never taken.
        if (mixed % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return second;
    }

    public final String getFirstValue() {
        // Wraps this object in a one-element array, the layout getFirst expects.
        return (String)dispatch(new Object[] { this }, -1507371534, 1507371534, System.identityHashCode(this));
    }
}
