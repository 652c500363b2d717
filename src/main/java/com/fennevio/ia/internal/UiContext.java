/*
 * Extends ValueType with one query, currentState, returning an int.
 */
package com.fennevio.ia.internal;

public interface UiContext extends ValueType {
    int currentState();
}
