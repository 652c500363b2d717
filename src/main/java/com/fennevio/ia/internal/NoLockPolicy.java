/*
 * A lock policy that never locks: isLocked returns false for every attempt count, and the class
 * registers itself with ClassRegistry when first initialized.
 */
package com.fennevio.ia.internal;

public class NoLockPolicy extends LockPolicy {
   static {
      ClassRegistry.register(NoLockPolicy.class);
   }

   @Override
   public String toString() {
      return "NoLockPolicy";
   }

   /**
    * Throws PolicyException only when the caller passes true; otherwise it returns normally.
    */
   public static void check(boolean incorrect) throws PolicyException {
      if (incorrect) {
         throw new PolicyException("Password is incorrect");
      }
   }

   public NoLockPolicy() {
      super(StoreConstants.LockType.NONE.name());
   }

   @Override
   public final boolean isLocked(int attempts) {
      return false;
   }
}
