/*
 * Serializes Date values. When useTimestamp holds for the context, it writes epoch milliseconds as
 * a number; otherwise it defers to writeAsString. withFormat returns a new adapter that carries
 * the given flag and format, while INSTANCE and the public constructor pass null for both.
 */
package com.fennevio.ia.internal;

import java.text.DateFormat;
import java.util.Date;

/**
 * Writes {@link Date} values as epoch milliseconds when timestamps are used,
 * otherwise through the base adapter.
 */
@InternalImplementation
public final class DateTypeAdapter extends DateAdapterBase {
    public static final DateTypeAdapter INSTANCE = new DateTypeAdapter();

    @Override
    public final void serialize(Object obj, JsonOutput jsonWriter, SerializationContext gson) {
        Date date = (Date) obj;
        if (useTimestamp(gson)) {
            // A null date is written as 0, the epoch instant, rather than as a JSON null.
            jsonWriter.writeNumber(date == null ? 0L : date.getTime());
            return;
        }
        writeAsString(date, jsonWriter, gson);
    }

    public DateTypeAdapter() {
        this(null, null);
    }

    private DateTypeAdapter(Boolean bool, DateFormat dateFormat) {
        super(Date.class, bool, dateFormat);
    }

    @Override
    public final DateAdapterBase withFormat(Boolean bool, DateFormat dateFormat) {
        return new DateTypeAdapter(bool, dateFormat);
    }
}
