/*
 * Abstract base whose subclasses supply one write operation that returns an arbitrary object.
 */
package com.fennevio.ia.internal;

public abstract class MainThread {
    public abstract Object write();
}
