/*
 * Version value whose only instance in this code is the shared EMPTY one, built by the private
 * constructor. Ordering, equality and hashing rest only on groupName and componentName; major,
 * minor, patch and qualifier never take part. toString prints the fixed text 0.0.0.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;

public final class Version implements Comparable, Serializable {
    @Override
    public final int compareTo(Object obj) {
        Version other = (Version) obj;
        if (other == this) {
            return 0;
        }
        // Orders by groupName first and uses componentName only on a tie; a non-Version argument
        // throws ClassCastException, and null throws NullPointerException.
        int compareTo = groupName.compareTo(other.groupName);
        if (compareTo == 0) {
            int compareTo2 = this.componentName.compareTo(other.componentName);
            return compareTo2 == 0 ? 0 : compareTo2;
        }
        return compareTo;
    }

    public static Version empty() {
        return EMPTY;
    }

    private Version() {
    }

    private int major = 0;
    private int minor = 0;
    private int patch = 0;
    private String qualifier = null;
    private String groupName = "";
    private String componentName = "";
    private static final Version EMPTY = new Version();

    @Override
    public final String toString() {
        // Builds "0.0.0" from literals, ignoring the major, minor and patch fields.
        return new StringBuilder().append(0).append('.').append(0).append('.').append(0).toString();
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so equal versions share a hash code.
        return this.componentName.hashCode() ^ this.groupName.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        Version other = (Version) obj;
        return (!other.componentName.equals(this.componentName) || !other.groupName.equals(this.groupName)) ? false : true;
    }
}
