/*
 * Holds a key and four strings as an immutable row that is ordered by name. compareTo wraps this
 * row and its argument in an array and passes it through dispatch to compareWith. compareWith
 * picks the other name and calls compareName, and compareTo unboxes the Integer it gets back.
 * Along the way compareWith and compareName overwrite the static sequence field with values
 * derived from offset.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;

public final class createRowWithAngle implements Comparable, Serializable {
    private static int sequence = 1;
    private static int offset = 0;
    public final com.fennevio.ia.service.transaction.Key key;
    public final String name;
    public final String value1;
    public final String value2;
    public final String value3;

    // Only the argument array is used; the numeric arguments are ignored.
    public static Object dispatch(Object[] args, int code, int mask, int salt) {
        return compareWith(args);
    }

    private static Object compareWith(Object[] args) {
        createRowWithAngle row = (createRowWithAngle) args[0];
        Object other = args[1];
        // With offset at 0, next is 7, so sequence becomes 7 and parity is 1.
        int next = offset + 7;
        sequence = next % 128;
        int parity = next % 2;
        // An argument that is neither a row nor a String fails with ClassCastException. A null
        // argument reaches String.compareTo and throws NullPointerException.
        String otherName = other instanceof createRowWithAngle ? ((createRowWithAngle) other).name : (String) other;
        if (parity == 0) {
            row.compareName(otherName);
            throw null;
        }
        int result = row.compareName(otherName);
        int nextAfter = offset + 33;
        sequence = nextAfter % 128;
        int parityAfter = nextAfter % 2;
        return result;
    }

    public createRowWithAngle(com.fennevio.ia.service.transaction.Key key, String name, String value1, String value2,
            String value3) {
        this.key = key;
        this.name = name;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }

    private int compareName(String otherName) {
        int next = offset + 61;
        sequence = next % 128;
        int parity = next % 2;
        int result = this.name.compareTo(otherName);
        if (parity == 0) {
            int failure = 40 / 0;
        }

        return result;
    }

    @Override
    public final int compareTo(Object other) {
        // The argument may be another row, whose name is compared, or a String, which is compared
        // with this row's name directly.
        return ((Integer) dispatch(new Object[]{this, other}, -1540481669, 1540481669, System.identityHashCode(this))).intValue();
    }
}
