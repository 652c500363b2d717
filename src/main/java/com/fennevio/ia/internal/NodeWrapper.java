/*
 * A Node subtype that hands out the Node it wraps, with the same element type.
 */
package com.fennevio.ia.internal;

public abstract class NodeWrapper<T> extends Node<T>
{
  public abstract Node<T> getWrapped();
}
