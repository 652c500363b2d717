package com.fennevio.ia.internal;

/** Told of each row event (Metrics keeps them). */
public interface RowObserver {
    void onEvent(RowEvent event);
}
