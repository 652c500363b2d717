/*
 * Interface for random-access reads of bytes, primitives and strings at given offsets, plus the
 * backing array and a limit.
 */
package com.fennevio.ia.internal;

public interface ByteView
{
	int limit();

	String getString(int offset, int length);

	byte[] data();

	byte get(int n);
	short getShort(int n);
	int getInt(int n);
	long getLong(int n);
	float getFloat(int n);
	double getDouble(int n);
}
