/*
 * A string-keyed HashMap that writes itself out as JSON text. All serializing entry points end in
 * JsonWriters.OBJECT, either on an Appendable or on a StringBuilder whose text is returned. The
 * default converter applies unless a Converter is passed in. writeEntry emits a single key:value
 * pair and is used for map entries. Key escaping is decided by the converter's keyProtector, while
 * values go through the converter or JsonStringUtils.writeValue.
 */
package com.fennevio.ia.internal;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class JsonObject extends HashMap<String, Object> implements Jsonable, JsonConvertible {
    public JsonObject() {
    }

    public JsonObject(Map<String, ?> map) {
        super(map);
    }

    @Override
    public final void toJson(Appendable appendable) throws IOException {
        JsonWriters.OBJECT.write(this, appendable, JsonStringUtils.DEFAULT_CONVERTER);
    }

    @Override
    public String toJson() {
        return toJson(this, JsonStringUtils.DEFAULT_CONVERTER);
    }

    @Override
    public final String toJson(Converter converter) {
        return toJson(this, converter);
    }

    /**
     * Gives the same text as toJson(), so logging or concatenating the map yields its JSON form.
     */
    @Override
    public String toString() {
        return toJson(this, JsonStringUtils.DEFAULT_CONVERTER);
    }

    @Override
    public final void toJson(Appendable appendable, Converter converter) throws IOException {
        JsonWriters.OBJECT.write(this, appendable, converter);
    }

    public static String escape(String str) {
        return JsonStringUtils.escape(str);
    }

    /**
     * A null map yields the literal text null, not an empty object. If the writer throws
     * IOException, the method returns whatever text was appended before the failure instead of
     * propagating it.
     */
    public static String toJson(Map<String, ? extends Object> map, Converter converter) {
        StringBuilder sb = new StringBuilder();
        try {
            if (map == null) {
                sb.append("null");
            } else {
                JsonWriters.OBJECT.write(map, sb, converter);
            }
        } catch (IOException unused) {
        }
        return sb.toString();
    }

    /**
     * A null key is written as the bare token null. A key the converter's keyProtector says needs
     * no escaping is written as is. Any other key is quoted and escaped, so a key such as "a b"
     * could come out as "a b" in quotes, depending on that protector. A colon always follows the
     * key.
     */
    public static void writeEntry(String str, Object obj, Appendable appendable, Converter converter) throws IOException {
        if (str == null) {
            appendable.append("null");
        } else if (!converter.keyProtector.needsEscaping(str)) {
            appendable.append(str);
        } else {
            appendable.append('\"');
            JsonStringUtils.escape(str, appendable, converter);
            appendable.append('\"');
        }
        appendable.append(':');
        // String values go through the converter's own escaping, while every other value,
        // including null, is handed to JsonStringUtils.writeValue.
        if (obj instanceof String) {
            converter.escape(appendable, (String) obj);
        } else {
            JsonStringUtils.writeValue(obj, appendable, converter);
        }
    }
}
