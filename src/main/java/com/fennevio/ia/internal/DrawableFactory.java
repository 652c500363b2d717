/*
 * Single-method factory turning a FactoryInput into a FactoryProduct.
 */
package com.fennevio.ia.internal;

public interface DrawableFactory
{
	public FactoryProduct create(FactoryInput thisArg);
}
