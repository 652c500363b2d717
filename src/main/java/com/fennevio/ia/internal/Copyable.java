package com.fennevio.ia.internal;

/**
 * Interface for creating copies.
 *
 */
public interface Copyable<T> {
	
	
	/**
	 * Creates a copy.
	 */
	Copy copy();
}
