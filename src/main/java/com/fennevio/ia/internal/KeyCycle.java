/*
 * A KeyBase subclass with a mutable positionModified field, which is set to -1 when no position is
 * given.
 */
package com.fennevio.ia.internal;

public final class KeyCycle extends KeyBase {
   public int positionModified;

   public KeyCycle(String str, int i) {
      super(str);
      this.positionModified = i;
   }

   public KeyCycle(String str) {
      super(str);
      this.positionModified = -1;
   }
}
