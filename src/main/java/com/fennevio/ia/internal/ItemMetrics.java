/*
 * Getters for an item's size, flags, enabled state, count and mode.
 */
package com.fennevio.ia.internal;

public interface ItemMetrics {

    int getSize();

    int getFlags();

    boolean isEnabled();

    int getItemCount();

    int getMode();
}
