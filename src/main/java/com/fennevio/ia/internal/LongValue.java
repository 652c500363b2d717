/*
 * Pairs a name held by NamedValue with a public, mutable long.
 */
package com.fennevio.ia.internal;

public final class LongValue extends NamedValue {
    public long value;

    public LongValue(String pid, long value) {
        super(pid);
        this.value = value;
    }
}
