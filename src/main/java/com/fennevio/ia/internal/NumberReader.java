package com.fennevio.ia.internal;

import java.io.IOException;
import com.google.gson.stream.JsonReader;

/**
 * A NumberReader reads Number instances from a value reader.
 */
public interface NumberReader {
    /**
     * Reads a Number instance from the given reader.
     *
     * @param reader the reader to read from
     * @return The parsed number
     * @throws IOException On IO failure
     */
    Number readNumber(JsonReader reader)
            throws IOException;
}
