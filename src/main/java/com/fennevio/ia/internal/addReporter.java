/*
 * Declares a sink for primitive values and byte ranges, with writePosition returning an int
 * position.
 */
package com.fennevio.ia.internal;

public interface addReporter extends enable {
    void put(byte value);

    void put(byte[] src, int offset, int length);

    void putDouble(double value);

    void putFloat(float value);

    void putInt(int value);

    void putLong(long value);

    void putShort(short value);

    int writePosition();
}
