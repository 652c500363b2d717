/*
 * Value object wrapping a required name; equality, hashing and text form all come from that name.
 */
package com.fennevio.ia.internal;

public final class createTextView {
    public final String name;

    public createTextView(String name) {
        // Rejecting null here lets equals and hashCode call name's methods without null checks.
        if (name == null) {
            throw new NullPointerException("name is null");
        } else {
            this.name = name;
        }
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal;
        if (this == other) {
            equal = true;
        } else if (!(other instanceof createTextView)) {
            equal = false;
        } else {
            String ownName = this.name;
            String otherName = ((createTextView)other).name;
            equal = ownName.equals(otherName);
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        // XOR with a constant still gives equal hashes for equal names, which equals requires.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Encoding{name=\"");
        builder.append(this.name).append("\"}");
        return builder.toString();
    }
}
