/*
 * Supplies new ProviderRandom instances, or a subtype, through a single create call.
 */
package com.fennevio.ia.internal;

public interface ProviderRandomFactory<T extends ProviderRandom> {
	T create();
}
