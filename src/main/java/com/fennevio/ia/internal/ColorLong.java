/*
 * Package-private AttrRes subclass with only a public no-argument constructor.
 */
package com.fennevio.ia.internal;

final class ColorLong extends AttrRes {
  public ColorLong() {
  }
}
