/*
 * Gathers a container's keys for three usages, authentication, signing and OTP, into KeyDetails
 * records. findKeyRows calls container.findKeys once per usage with a single KeyUsage parameter.
 * It then reads each key's label and, when b is true, its expiry and creation dates. The static
 * counters state and nextState are shared by every call and updated at each step, and their parity
 * picks between paired branches. Any Throwable raised inside is wrapped with the message
 * "Operation failed" and rethrown unchecked.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.manager.SDKConstants;
import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.service.transaction.Key;

import java.util.ArrayList;

class KeyFinder {
    // Branch counters: state stays even and nextState odd, which keeps every branch below on its normal path.
    private static int state;
    private static int nextState;

    static {
        nextState = 1;
        ClassRegistry.register(KeyFinder.class);
        int s = state;
        // (s & 5) + (s | 5) equals s + 5, so with state at 0 nextState becomes 5; the remainder s2
        // is never read.
        int s1 = (s & 5) + (s | 5);
        nextState = s1 % 128;
        int s2 = s1 % 2;
    }

    public KeyFinder() {
    }

    /**
     * Collects the keys of the container for the authentication, signing and OTP usages.
     * Any failure is rethrown as a Throwable with the message "Operation failed".
     */
    public static ArrayList<KeyDetails> findKeyRows(Container container, boolean b) {
        int s = state;
        // (s ^ 67) + ((s & 67) << 1) equals s + 67; each counter update of this shape is a plain
        // sum reduced mod 128, and only its parity steers a branch.
        int s1 = (s ^ 67) + ((s & 67) << 1);
        nextState = s1 % 128;
        int s2 = s1 % 2;
        try {
            // One slot per usage, searched in slot order: authentication, then signing, then OTP.
            char[][] type = new char[3][];
            type[0] = SDKConstants.KEY_PROPERTY_USAGE_AUTH;
            int s3 = nextState;
            int s4 = (s3 ^ 51) + ((s3 & 51) << 1);
            state = s4 % 128;
            if (s4 % 2 != 0) {
                type[0] = SDKConstants.KEY_PROPERTY_USAGE_SIGN;
                type[5] = SDKConstants.KEY_PROPERTY_USAGE_OTP;
            } else {
                type[1] = SDKConstants.KEY_PROPERTY_USAGE_SIGN;
                type[2] = SDKConstants.KEY_PROPERTY_USAGE_OTP;
            }
            int s5 = nextState + 107;
            state = s5 % 128;
            // The loop starts at slot 0 when nextState + 107 is even, otherwise at slot 1.
            int i = s5 % 2 != 0 ? 1 : 0;
            ArrayList<KeyDetails> arrayList = null;
            while (i < 3) {
                int s6 = nextState + 59;
                state = s6 % 128;
                int s7 = s6 % 2;
                char[] type2 = type[i];
                Parameter[] parameterArr = new Parameter[1];
                // Each search passes exactly one criterion, the current usage under the name
                // "KeyUsage".
                Parameter parameter = new Parameter("KeyUsage", type2);
                int tmp2 = nextState;
                int tmp3 = (tmp2 & 125) + (tmp2 | 125);
                state = tmp3 % 128;
                if (tmp3 % 2 != 0) {
                    parameterArr[1] = parameter;
                } else {
                    parameterArr[0] = parameter;
                }
                Key[] keys = container.findKeys(parameterArr);
                int s9 = state;
                int s10 = (s9 ^ 37) + ((37 & s9) << 1);
                nextState = s10 % 128;
                int s11 = s10 % 2;
                for (Key key : keys) {
                    // Both dates default to empty arrays, so when b is false the details carry
                    // empty strings for expiry and creation.
                    char[] charArray = new char[0];
                    char[] charArray2 = new char[0];
                    int s12 = nextState + 39;
                    state = s12 % 128;
                    if (s12 % 2 != 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    if (b) {
                        charArray = key.getProperty("KeyExpiryDate");
                        int s13 = state;
                        int s14 = (s13 ^ 105) + ((s13 & 105) << 1);
                        nextState = s14 % 128;
                        if (s14 % 2 == 0) {
                            key.getProperty("KeyCreationDate");
                            throw null;
                        }
                        charArray2 = key.getProperty("KeyCreationDate");
                    }
                    char[] property = key.getProperty("KeyLabel");
                    // The list is created only when the first key is found, so the method returns
                    // null, not an empty list, when no usage yields any key.
                    if (arrayList == null) {
                        arrayList = new ArrayList<>();
                    }
                    // If findKeys returns the same key for two usages, it is added twice, each
                    // time with that usage's string.
                    arrayList.add(new KeyDetails(key, new String(property), new String(type2), new String(charArray), new String(charArray2)));
                }
                i++;
            }
            int s15 = state;
            int s16 = (s15 & 41) + (s15 | 41);
            nextState = s16 % 128;
            int s17 = s16 % 2;
            return arrayList;
        } catch (Throwable e) {
            // The caught failure becomes the cause, and sneakyThrow lets this checked Throwable
            // leave a method that declares none.
            throw sneakyThrow(new Throwable("Operation failed", e));
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is rethrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
