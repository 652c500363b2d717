/*
 * Immutable pair of ints whose equals and hashCode compare values, so it can serve as a hash key.
 */
package com.fennevio.ia.internal;

public class IntPair {

    public final int first;

    public final int second;

    public IntPair(int i, int i2) {
        this.first = i;
        this.second = i2;
    }

    @Override
    public final String toString() {
        // Prints the pair as first(second); for example, (3, 4) gives 3(4).
        return this.first + "(" + this.second + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IntPair)) {
            return false;
        }
        IntPair intPair = (IntPair) obj;
        return this.first == intPair.first && this.second == intPair.second;
    }

    @Override
    public final int hashCode() {
        // XOR makes swapped pairs such as (1, 2) and (2, 1) collide, but equal pairs still hash
        // alike.
        return this.first ^ this.second;
    }
}
