package com.fennevio.ia.internal;

/** Supplies a value (onFitSystemWindows caches the one its delegate gives). */
public interface setHoverListener<T> {
    T RemoteActionCompatParcelizer();
}
