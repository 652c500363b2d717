/*
 * An abstract token whose subclasses decide whether an int value matches.
 */
package com.fennevio.ia.internal;

public abstract class Key extends Token {
   public Key(String str, Option[] optionArr) {
      super(str, optionArr);
   }

   public abstract boolean matches(int i);

   public Key(String str) {
      super(str);
   }
}
