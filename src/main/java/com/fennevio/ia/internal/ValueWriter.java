/*
 * Chained writer: each write method returns a ValueWriter and may throw IOException.
 */
package com.fennevio.ia.internal;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter writeString(String value) throws IOException;
    ValueWriter writeBoolean(boolean value) throws IOException;
}
