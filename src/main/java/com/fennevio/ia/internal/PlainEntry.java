/*
 * Concrete BaseEntry that adds no behavior; only this package can construct it.
 */
package com.fennevio.ia.internal;

public final class PlainEntry extends BaseEntry {
    PlainEntry(int code, int category, String title, String subtitle, String detail, long timestamp) {
        super(code, category, title, subtitle, detail, timestamp);
    }
}
