/*
 * Holds two nodes and a package-visible position in final fields, with field-wise equality and
 * hashing so equal pairs match as set or map keys.
 */
package com.fennevio.ia.internal;

import java.util.Objects;

public final class NodePair {
    public final Node first;
    public final Node second;
    final Position position;

    NodePair(Node first, Node second, Position position) {
        this.first = first;
        this.second = second;
        this.position = position;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[ ");
        sb.append(this.first);
        sb.append(" , ");
        sb.append(this.second);
        sb.append(" : ");
        Position position = this.position;
        Object obj;
        // A null position prints as "null", otherwise only its index, e.g. "[ a , b : 3 ]".
        if (position == null) {
            obj = "null";
        } else {
            obj = Integer.valueOf(position.index);
        }
        sb.append(obj);
        sb.append(" ]");
        return sb.toString();
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof NodePair)) {
            return false;
        }
        NodePair other = (NodePair) obj;
        // Null-tolerant: equal nodes and both positions null count as equal.
        if (Objects.equals(this.first, other.first) && Objects.equals(this.second, other.second) &&
            Objects.equals(this.position, other.position)) {
            return true;
        }
        return false;
    }

    /**
     * XOR is symmetric, so swapped nodes hash alike, and equal first and second cancel out.
     */
    public final int hashCode() {
        return Objects.hashCode(this.first) ^ Objects.hashCode(this.second) ^ Objects.hashCode(this.position);
    }
}
