/*
 * Supplies an empty onEvent that subclasses may override to receive an event and three floats.
 */
package com.fennevio.ia.internal;

public class preload {
    public void onEvent(onDragEvent event, float f, float f2, float f3) {
    }
}
