/*
 * A CycleValues subclass that adds a mutable long value field.
 */
package com.fennevio.ia.internal;

public final class KeyCycleOscillator extends CycleValues {
   public long value;

   public KeyCycleOscillator(String str, long value) {
      super(str);
      this.value = value;
   }
}
