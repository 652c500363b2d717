/*
 * Declares one factory method plus a Holder that exposes two fixed implementations. Both are built
 * once, when Holder initializes, and every caller shares them.
 */
package com.fennevio.ia.internal;

public interface permissionToOp {
    public static final Holder HOLDER = Holder.INSTANCE;

    makeClipRevealAnimation<getBinder> create(ComponentActivityExtraData<Integer> count);

    final class Holder {
        static final Holder INSTANCE = new Holder();
        /**
         * Both casts run during Holder's class initialization, so an incompatible type fails
         * there.
         */
        private static final permissionToOp first = (permissionToOp) new BundleCompat();
        private static final permissionToOp second = (permissionToOp) new getExtraData();

        private Holder() {
        }

        public static permissionToOp first() {
            return first;
        }

        public static permissionToOp second() {
            return second;
        }
    }
}
