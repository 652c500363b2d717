/*
 * JSON-smart reader that maps parsed content to plain JSONObject and JSONArray containers. The
 * parser asks it for containers, then fills them through setValue for object members and addValue
 * for array items.
 */
package com.fennevio.ia.internal;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONAwareEx;
import net.minidev.json.JSONObject;
import net.minidev.json.writer.JsonReader;
import net.minidev.json.writer.JsonReaderI;

public final class ValueBuilder<T> extends JsonReaderI<T> {

    protected ValueBuilder(JsonReader registry) {
        super(registry);
    }

    @Override
    public final JsonReaderI<JSONAwareEx> startObject(String key) {
        // Nested objects and arrays are handed to the registry's default reader, so only the top
        // level uses this builder.
        return this.base.DEFAULT;
    }

    @Override
    public final JsonReaderI<JSONAwareEx> startArray(String key) {
        return this.base.DEFAULT;
    }

    @Override
    public final Object createObject() {
        return new JSONObject();
    }

    @Override
    public final Object createArray() {
        return new JSONArray();
    }

    /**
     * The current container must be a JSONObject from createObject, or the cast fails.
     */
    @Override
    public final void setValue(Object current, String key, Object value) {
        ((JSONObject) current).put(key, value);
    }

    /**
     * The current container must be a JSONArray from createArray, or the cast fails.
     */
    @Override
    public final void addValue(Object current, Object value) {
        ((JSONArray) current).add(value);
    }
}
