package com.fennevio.ia.internal;

public interface Oscillator {
    void onStop(StopLogic stopLogic);
}
