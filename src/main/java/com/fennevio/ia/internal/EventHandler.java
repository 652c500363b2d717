/*
 * Callback that receives each EventData passed to it and returns nothing.
 */
package com.fennevio.ia.internal;

public interface EventHandler {
    void apply(EventData event);
}
