/*
 * Abstract callback that consumes one value of type S.
 */
package com.fennevio.ia.internal;

public abstract class ValueHandler<S> {
    public abstract void handle(S value);
}
