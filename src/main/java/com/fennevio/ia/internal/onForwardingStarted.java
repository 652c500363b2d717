/*
 * Subclass of updateMenuView.write that only passes its message up.
 */
package com.fennevio.ia.internal;

public final class onForwardingStarted
  extends updateMenuView.write
{
  public onForwardingStarted(String message)
  {
    super(message);
  }
}
