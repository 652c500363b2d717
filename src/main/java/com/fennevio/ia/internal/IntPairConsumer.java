/*
 * Callback that takes two int arguments and returns nothing.
 */
package com.fennevio.ia.internal;

public interface IntPairConsumer {
    void accept(int a, int b);
}
