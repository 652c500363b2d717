/*
 * Immutable, serializable named algorithm whose equality and hash come only from its name. NONE is
 * the shared "none" instance, and parse maps a null name to null instead of throwing.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;

import net.jcip.annotations.Immutable;

@Immutable
public class Algorithm implements Serializable {
	public static final Algorithm NONE;
	public final String name;
	
	

	/**
	 * The byte argument is ignored; only the name, which must not be null, is kept.
	 */
	public Algorithm(String name, byte b) {
		if (name == null)
			throw new IllegalArgumentException("The algorithm name must not be null");

		this.name = name;
	}

	private Algorithm(String name) {
		this(name, (byte) 0);
	}

	@Override
	public final int hashCode() {
		return name.hashCode();
	}

	@Override
	public boolean equals(Object object) {
		return object instanceof Algorithm && this.toString().equals(object.toString());
	}

	@Override
	public final String toString() {
		return name;
	}

	public static Algorithm parse(String name) {
		if (name == null)
			return null;
		return new Algorithm(name);
	}

    static {
    	Requirement requirement = Requirement.REQUIRED;
        NONE = new Algorithm("none", (byte) 0);
    }
}
