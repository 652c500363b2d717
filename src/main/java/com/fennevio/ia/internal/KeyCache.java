/*
 * A checked exception; its only public constructor always uses the fixed fingerprint-enrollment
 * message.
 */
package com.fennevio.ia.internal;

public final class KeyCache extends Exception {
   private KeyCache(String str) {
      super(str);
   }

   public KeyCache() {
      this("Cannot use BioPasswordPolicy until a fingerprint is enrolled");
   }
}
