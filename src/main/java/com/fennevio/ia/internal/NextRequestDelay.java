package com.fennevio.ia.internal;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

/**
 * Represents the "nextRequestWaitMillis" field of a response.
 */
public abstract class NextRequestDelay {
    public abstract long getDelayMillis();

    /**
     * Reads the top-level object until the first "nextRequestWaitMillis" field and skips all other
     * fields. The value may be a JSON number or a numeric string. A non-numeric string throws
     * NumberFormatException.
     */
    public static NextRequestDelay parse(Reader reader) throws IOException {
        final JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    final long delayMillis;
                    if (jsonReader.peek() == JsonToken.STRING) {
                        delayMillis = Long.parseLong(jsonReader.nextString());
                    } else {
                        delayMillis = jsonReader.nextLong();
                    }
                    return new NextRequestDelayValue(delayMillis);
                } else {
                    jsonReader.skipValue();
                }
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            // Closing the JsonReader also closes the given reader, whether parsing returns or
            // throws.
            jsonReader.close();
        }
    }
}
