/*
 * Declares one callback that writes a value to a character stream.
 */
package com.fennevio.ia.internal;

import java.io.IOException;
import java.io.Writer;

public interface ObjectWriter {

    void write(final Object value, final Writer writer) throws IOException;
}
