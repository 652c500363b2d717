/*
 * Immutable, serializable compression algorithm identified only by a name that must not be null,
 * with DEFAULT named "DEF". Two instances are equal when their names match, and the hash follows
 * the name so equal instances hash alike.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;

import net.jcip.annotations.Immutable;

@Immutable
public final class CompressionAlgorithm implements Serializable {
    public static final CompressionAlgorithm DEFAULT = new CompressionAlgorithm("DEF");
	private final String name;
	public CompressionAlgorithm(String name) {
		if (name == null) {
			throw new IllegalArgumentException("The compression algorithm name must not be null");
		} else {
			this.name = name;
		}
	}

	@Override
	public final int hashCode() {
		return this.name.hashCode();
	}

	@Override
	public final boolean equals(Object object) {
		return object instanceof CompressionAlgorithm && this.toString().equals(object.toString());
	}

	@Override
	public final String toString() {
		return this.name;
	}
}
