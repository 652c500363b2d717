/*
 * Immutable, serializable pair of two values, either possibly null, with value-based equality,
 * hashing and a "(first, second)" text form.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class DependencyNode<A, B> implements Serializable
{
    public final A first;
    public final B second;
    
    public DependencyNode(final A first, final B second) {
        this.first = first;
        this.second = second;
    }
    
    @Override
    public final String toString() {
        // A pair of 1 and null prints as "(1, null)".
        return new StringBuilder("(").append(this.first).append(", ").append(this.second).append(')').toString();
    }
    
    /**
     * A null component counts as 0. With first hashing to 1 and second to 2 the result is 1 * 31 +
     * 2 = 33, so swapping the components usually changes the hash.
     */
    @Override
    public final int hashCode() {
        final A first = this.first;
        int hashCode = 0;
        int hashCode2;
        if (first == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = first.hashCode();
        }
        final B second = this.second;
        if (second != null) {
            hashCode = second.hashCode();
        }
        return hashCode2 * 31 + hashCode;
    }
    
    /**
     * Equal when both components match under Intrinsics.areEqual. hashCode uses the same two fields,
     * so equal pairs hash alike.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof DependencyNode)) {
                return false;
            }
            final DependencyNode dependencyNode = (DependencyNode)o;
            if (!Intrinsics.areEqual((Object)this.first, dependencyNode.first)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object)this.second, dependencyNode.second)) {
                return false;
            }
        }
        return true;
    }
}
