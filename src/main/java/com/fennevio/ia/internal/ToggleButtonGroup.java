package com.fennevio.ia.internal;

/** Holds the CheckedListener type that a group of toggle buttons tells when a button's check changes. */
public interface ToggleButtonGroup {
    /** Told the id of the button whose check changed and whether it is now checked. */
    interface CheckedListener {
        void onButtonChecked(int viewId, boolean isActive);
    }
}
