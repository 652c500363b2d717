/*
 * A KeyBase subclass that adds no state; its byte constructor ignores the byte.
 */
package com.fennevio.ia.internal;

public final class KeyFrames extends KeyBase {
   public KeyFrames(String str) {
      super(str);
   }

   public KeyFrames(String str, byte b) {
      super(str);
   }
}
