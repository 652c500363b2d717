/*
 * An ArrayList that writes itself as JSON through json-smart's iterable writer, with toString
 * giving the text in the default JSONValue.COMPRESSION style; the static toJSONString does the
 * same for any list.
 */
package com.fennevio.ia.internal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minidev.json.JSONAwareEx;
import net.minidev.json.JSONStreamAwareEx;
import net.minidev.json.JSONStyle;
import net.minidev.json.JSONValue;
import net.minidev.json.reader.JsonWriter;

public class getCancelLabel extends ArrayList<Object> implements List<Object>, JSONAwareEx, JSONStreamAwareEx {
    @Override
    public final String toJSONString() {
        return getCancelLabel.toJSONString(this, JSONValue.COMPRESSION);
    }

    @Override
    public final String toJSONString(JSONStyle style) {
        return getCancelLabel.toJSONString(this, style);
    }

    @Override
    public final void writeJSONString(Appendable appendable) throws IOException {
        // Uses JSONValue.COMPRESSION, matching the no-argument toJSONString.
        JsonWriter.JSONIterableWriter.writeJSONString(this, appendable, JSONValue.COMPRESSION);
    }

    @Override
    public String toString() {
        return this.toJSONString();
    }

    @Override
    public final void writeJSONString(Appendable appendable, JSONStyle style) throws IOException {
        JsonWriter.JSONIterableWriter.writeJSONString(this, appendable, style);
    }

    /**
     * A null list yields the text null instead of throwing.
     */
    public static String toJSONString(List<? extends Object> list, JSONStyle style) {
        StringBuilder stringBuilder = new StringBuilder();
        // The writer declares IOException; if one occurs it is dropped and the text written so far
        // is returned.
        try {
            if (list == null) {
                stringBuilder.append("null");
            } else {
                JsonWriter.JSONIterableWriter.writeJSONString(list, stringBuilder, style);
            }
        } catch (IOException e) {
        }
        return stringBuilder.toString();
    }
}
