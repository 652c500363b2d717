package com.fennevio.ia.internal;

/**
 * Holds a view and its model together in two public final fields.
 */
public final class ViewPair<A extends ViewComponent, M> {
  public final A view;
  public final M model;

  public ViewPair(A view, M model) {
    this.view = view;
    this.model = model;
  }
}
