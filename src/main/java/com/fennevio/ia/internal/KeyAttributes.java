/*
 * A checked exception that carries only a message string.
 */
package com.fennevio.ia.internal;

public final class KeyAttributes extends Exception {
   public KeyAttributes(String str) {
      super(str);
   }
}
