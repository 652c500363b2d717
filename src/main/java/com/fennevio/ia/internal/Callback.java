/*
 * Interface with two no-argument hooks, onStart and onFinish, for implementers to supply.
 */
package com.fennevio.ia.internal;

public interface Callback {
    void onStart();

    void onFinish();
}
