/*
 * An abstract record that exposes a kind, a boxed Integer number, a typed value and a source.
 */
package com.fennevio.ia.internal;

public abstract class ValueRecord<T> {
    public abstract RecordKind kind();

    public abstract Integer number();

    public abstract T value();

    public abstract RecordSource source();
}
