/*
 * Holds a single public raw Set and has no behaviour.
 */
package com.fennevio.ia.internal;

import java.util.Set;

public final class onItemClick
{
  public Set items;
}
