/*
 * Holds a named byte payload with its segments and a FormatKind, plus optional attributes keyed by
 * AttributeKey. Each shorter constructor chains down to the five-argument byte one, and toString
 * gives just the name.
 */
package com.fennevio.ia.internal;

import java.util.EnumMap;
import java.util.Map;

public final class TextData {

    public Segment[] segments;
    public final byte[] data;
    public final FormatKind filter;
    public final String name;
    public Map<AttributeKey, Object> attributes;

    public TextData(String name, byte[] data, Segment[] segments, FormatKind filter) {
        this(name, data, segments, filter, System.currentTimeMillis());
    }

    // The timestamp is not kept.
    private TextData(String name, byte[] data, Segment[] segments, FormatKind filter, long timestamp) {
        this(name, data, segments, filter, (byte) 0);
    }

    public TextData(String name, byte[] data, Segment[] segments, FormatKind filter, byte flags) {
        this.name = name;
        this.data = data;
        this.segments = segments;
        this.filter = filter;
        this.attributes = null;
    }

    /**
     * attributes stays null until the first put, then becomes an EnumMap, so readers of the field
     * must handle null; putting a key again replaces its value.
     */
    public final void put(AttributeKey key, Object value) {
        if (this.attributes == null) {
            this.attributes = new EnumMap<>(AttributeKey.class);
        }
        this.attributes.put(key, value);
    }

    @Override
    public final String toString() {
        return this.name;
    }

}
