package com.fennevio.ia.internal;

/**
 * Receives value updates from a ValueSource; the second form adds a flag.
 */
public interface ValueChangeListener {
    void setValue(ValueSource source, int i);

    void setValue(ValueSource source, int i, boolean z);
}
