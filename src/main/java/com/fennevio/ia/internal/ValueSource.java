/*
 * Abstract base whose subclasses supply a boxed Integer through value().
 */
package com.fennevio.ia.internal;

public abstract class ValueSource {
    public abstract Integer value();
}
