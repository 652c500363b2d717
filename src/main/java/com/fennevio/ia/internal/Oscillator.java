/*
 * Declares one callback, handleTimeout, which is handed a StopLogic object.
 */
package com.fennevio.ia.internal;

public interface Oscillator {
    void handleTimeout(StopLogic stopLogic);
}
