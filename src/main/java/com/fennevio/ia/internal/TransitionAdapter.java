/*
 * Exposes static entry points for container storage, removal and listing, OTP transitions, policy
 * enabling and layout validation, mostly by delegating to TransactionService, TransitionClient,
 * LayoutBuilder, PolicyEnabler and TransitionBuilder. Many public methods pack their arguments
 * into an Object[] and go through dispatch, which computes a selector from three ints and runs one
 * private handler that unpacks the array by position. Handlers that take char[] secrets overwrite
 * them with characters once used, and several also do so when the delegate throws. The static
 * fields sequence and guard are counters shared by every method and rewritten on most calls.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.otp.AsyncOTPGenerator;
import com.fennevio.ia.service.otp.SyncOTPGenerator;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;
import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.service.transaction.ContainerRenewal;
import com.fennevio.ia.service.transaction.ServerActionInfo;
import com.fennevio.ia.service.transaction.Transaction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class TransitionAdapter implements Serializable {
    /**
     * Shared counters; every write to sequence or guard in this class stores a value reduced with
     * % 128.
     */
    private static int sequence;
    private static int guard = 1;

    static {
        // Runs once during class initialization, before any static method of this class can
        // execute.
        ClassRegistry.register(TransitionAdapter.class);
        int seq = sequence;
        int i = (seq ^ 0x13) + ((seq & 0x13) << 1);
        guard = i % 128;
        int i1 = i % 2;
    }

    // Selects the implementation from the three encoded keys.
    public static Object dispatch(Object[] args, int salt, int mask, int seed) {
        // The args array is handed to the chosen handler unchanged, and each handler casts its
        // elements by fixed position, so the caller's order and types must match that handler or a
        // ClassCastException follows.
        int inverted = ~seed;
        // The selector is a weighted sum of salt, mask and bitwise combinations of both with seed
        // and its complement; the values 1 to 8 each pick one handler.
        switch ((salt * 217) + (mask * -215) + (~(salt | seed) * 216) + ((~mask | salt | inverted) * -216) + ((~(salt | inverted) | mask) * 216)) {
            case 1:
                return enablePolicy(args);
            case 2:
                return doStoreContainer(args);
            case 3:
                return doListContainers(args);
            case 4:
                return buildLayout(args);
            case 5:
                return transitionCalc(args);
            case 6:
                return createSpline(args);
            case 7:
                return runLayout(args);
            case 8:
                return doRemoveContainer(args);
            // Every selector value outside 1 to 8 lands here, so no input reaches an unmatched
            // case.
            default:
                return doRegisterContainer(args);
        }
    }

    /**
     * The seed is the current time truncated to int; the cast of the returned Object requires the
     * selected handler to yield a ContainerResult or null.
     */
    public static ContainerResult storeContainer(Context context, Container container, EventListener eventListener, ContainerRenewal renewal) {
        return (ContainerResult) dispatch(new Object[]{context, container, eventListener, renewal}, 1910758444, -1910758442, (int) System.currentTimeMillis());
    }

    /**
     * Any value the handler returns is discarded.
     */
    public static void registerContainer(Context context, Container container) {
        dispatch(new Object[]{context, container}, 1470122540, -1470122540, (int) System.currentTimeMillis());
    }

    /**
     * Both the salt and the mask differ from those of storeContainer and registerContainer, so the
     * selector computed from them is not the same.
     */
    public static Boolean removeContainer(Context context, Container container, String str) {
        return (Boolean) dispatch(new Object[]{context, container, str}, -751157132, 751157140, (int) System.currentTimeMillis());
    }

    /**
     * The empty array is the fallback result: if constructing TransactionService throws, it is
     * returned without dispatching. The constructed instance only serves as that check, because
     * dispatch receives just the container and str.
     */
    public static char[] fetchChars(Context context, Container container, String str) {
        int i = 2 % 2;
        char[] charArray = "".toCharArray();
        try {
            new TransactionService(context);
        } catch (Throwable th) {
            int i1 = guard + 83;
            sequence = i1 % 128;
            int i2 = i1 % 2;
            return charArray;
        }
        int i1 = guard + 5;
        sequence = i1 % 128;
        int i2 = i1 % 2;
        try {
            char[] result;
            if (i2 != 0) {
                result = (char[]) TransactionService.dispatch(new Object[]{container, str}, -1613698503, 1613698504, (int) System.currentTimeMillis());
                int i3 = 47 / 0;
            } else {
                result = (char[]) TransactionService.dispatch(new Object[]{container, str}, -1613698503, 1613698504, (int) System.currentTimeMillis());
            }
            // Reached only when TransactionService.dispatch returned without throwing; otherwise
            // charArray keeps its empty value.
            charArray = result;
        } catch (Throwable th) {
            // Failures leave the empty result in place.
        }
        int i3 = guard + 83;
        sequence = i3 % 128;
        int i4 = i3 % 2;
        return charArray;
    }

    public static ContainerState createState(Context context) {
        int i = 2 % 2;
        // There is no catch here, so a failure in the constructor or in getState reaches the
        // caller.
        ContainerState state = new TransactionService(context).getState();
        int i1 = guard;
        int i2 = (i1 ^ 5) + ((i1 & 5) << 1);
        sequence = i2 % 128;
        int i3 = i2 % 2;
        return state;
    }

    /**
     * Returns null when ContainerScanner.scan throws, so callers must handle null as well as a
     * list; the scan itself is a static call and does not use the new instance.
     */
    public static ArrayList<ContainerRow> scanContainers(Container container, boolean z) {
        int i = 2 % 2;
        ArrayList<ContainerRow> arrayList = null;
        try {
            new ContainerScanner();
            arrayList = ContainerScanner.scan(container, z);
        } catch (Throwable th) {
            int i1 = guard + 17;
            sequence = i1 % 128;
            int i2 = i1 % 2;
            return arrayList;
        }
        int i1 = sequence + 109;
        guard = i1 % 128;
        int i2 = i1 % 2;
        int i3 = guard + 17;
        sequence = i3 % 128;
        int i4 = i3 % 2;
        return arrayList;
    }

    /**
     * The new service is the first element of the argument array and its identity hash is the
     * seed, so the dispatched operation runs against this exact instance.
     */
    public static ContainerResult createResult(Context context, ErrorVariable errorVariable, String str, String str2, char[] cArr, String str3, EventListener eventListener) {
        int i = 2 % 2;
        TransactionService service = new TransactionService(context);
        int i1 = guard;
        int i2 = (i1 & 0x5f) + (i1 | 0x5f);
        sequence = i2 % 128;
        ContainerResult result;
        if (i2 % 2 != 0) {
            result = (ContainerResult) TransactionService.dispatch(new Object[]{service, errorVariable, str, str2, cArr, str3, eventListener}, 813386030, -813386030, System.identityHashCode(service));
            int i3 = 15 / 0;
        } else {
            result = (ContainerResult) TransactionService.dispatch(new Object[]{service, errorVariable, str, str2, cArr, str3, eventListener}, 813386030, -813386030, System.identityHashCode(service));
        }
        int i3 = sequence + 103;
        guard = i3 % 128;
        int i4 = i3 % 2;
        return result;
    }

    public static MotionSceneTransition serverActionTransition(Context context, ServerActionInfo info) {
        return (MotionSceneTransition) dispatch(new Object[]{context, info}, 992874462, -992874457, (int) System.currentTimeMillis());
    }

    /**
     * The raw ArrayList returned by dispatch is cast unchecked; its elements are not checked to be
     * char[] until they are read.
     */
    public static ArrayList<char[]> listContainers(Context context, Container container, char[] cArr) {
        return (ArrayList) dispatch(new Object[]{context, container, cArr}, -1460858424, 1460858427, (int) System.currentTimeMillis());
    }

    public static MotionSceneTransition parseTransition(Context context, char[] cArr) {
        int i = 2 % 2;
        // Delegates parsing of the character data to a new TransitionClient built from the
        // context.
        MotionSceneTransition transition = new TransitionClient(context).parse(cArr);
        int seq = sequence;
        int i1 = ((seq | 5) << 1) - (seq ^ 5);
        guard = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return transition;
    }

    public static MotionSceneTransition createTransition(Context context, Transaction transaction, String str, char[] cArr) {
        int i = 2 % 2;
        // Despite its name, this delegates to TransitionClient.removeSession; the two
        // currentTimeMillis results are discarded.
        MotionSceneTransition transition = new TransitionClient(context).removeSession(transaction, str, cArr);
        System.currentTimeMillis();
        System.currentTimeMillis();
        return transition;
    }

    /**
     * The args array holds only the context, so the selected handler must read just element 0.
     */
    public static TransitionStatus getTransitionStatus(Context context) {
        return (TransitionStatus) dispatch(new Object[]{context}, 290569276, -290569270, (int) System.currentTimeMillis());
    }

    /**
     * Expects args in the order context, container, listener, renewal, but passes renewal before
     * the listener to TransactionService.store.
     */
    private static Object doStoreContainer(Object[] objArr) {
        Context context = (Context) objArr[0];
        Container container = (Container) objArr[1];
        EventListener eventListener = (EventListener) objArr[2];
        ContainerRenewal renewal = (ContainerRenewal) objArr[3];
        int i = 2 % 2;
        ContainerResult result = new TransactionService(context).store(container, renewal, eventListener);
        int seq = sequence;
        int i1 = (seq & 0x1f) + (seq | 0x1f);
        guard = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Always returns null; an exception from the service constructor or its dispatch propagates to
     * the caller.
     */
    private static Object doRegisterContainer(Object[] objArr) {
        Object[] serviceArgs = new Object[2];
        Context context = (Context) objArr[0];
        Container container = (Container) objArr[1];
        int i = 2 % 2;
        TransactionService service = new TransactionService(context);
        serviceArgs[0] = service;
        serviceArgs[1] = container;
        TransactionService.dispatch(serviceArgs, 425725856, -425725854, System.identityHashCode(service));
        int i1 = guard + 125;
        sequence = i1 % 128;
        int i2 = i1 % 2;
        return null;
    }

    /**
     * Converts success into a Boolean: true is set only after remove returns normally, and any
     * Throwable from the constructor or remove yields false instead of propagating.
     */
    private static Object doRemoveContainer(Object[] objArr) {
        boolean removed = false;
        Context context = (Context) objArr[0];
        Container container = (Container) objArr[1];
        String str = (String) objArr[2];
        int i = 2 % 2;
        try {
            new TransactionService(context).remove(container, str);
            int seq = sequence;
            int i1 = (seq ^ 0x25) + ((seq & 0x25) << 1);
            guard = i1 % 128;
            int i2 = i1 % 2;
            int i3 = ((seq | 0x3b) << 1) - (seq ^ 0x3b);
            guard = i3 % 128;
            int i4 = i3 % 2;
            removed = true;
        } catch (Throwable th) {
            // A failed removal is reported as false.
        }
        Boolean result = removed;
        int i1 = guard + 45;
        sequence = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * On failure the password characters are overwritten with spaces and null is returned; on
     * success this method leaves cArr unchanged.
     */
    private static Object doListContainers(Object[] objArr) {
        Context context = (Context) objArr[0];
        Container container = (Container) objArr[1];
        char[] cArr = (char[]) objArr[2];
        int i = 2 % 2;
        ArrayList list;
        try {
            TransitionClient transitionClient = new TransitionClient(context);
            int i1 = sequence + 85;
            guard = i1 % 128;
            int i2 = i1 % 2;
            // Passes the client instance as element 0 and its identity hash as the seed, so the
            // list comes from this client.
            list = (ArrayList) TransitionClient.dispatch(new Object[]{transitionClient, container, cArr}, -1749481459, 1749481459, System.identityHashCode(transitionClient));
        } catch (Throwable th) {
            if (cArr != null) {
                Arrays.fill(cArr, ' ');
                int i1 = guard + 9;
                sequence = i1 % 128;
                int i2 = i1 % 2;
            }
            return null;
        }
        int i3 = guard + 71;
        sequence = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return list;
    }

    /**
     * Builds the transition through TransitionClient.dispatch with the client and info, seeded
     * with the client's identity hash; exceptions are not caught.
     */
    private static Object transitionCalc(Object[] objArr) {
        Object[] clientArgs = new Object[2];
        Context context = (Context) objArr[0];
        ServerActionInfo info = (ServerActionInfo) objArr[1];
        int i = 2 % 2;
        TransitionClient transitionClient = new TransitionClient(context);
        clientArgs[0] = transitionClient;
        clientArgs[1] = info;
        MotionSceneTransition transition = (MotionSceneTransition) TransitionClient.dispatch(clientArgs, 600820532, -600820531, System.identityHashCode(transitionClient));
        int seq = sequence;
        int i1 = (seq & 0x73) + (seq | 0x73);
        guard = i1 % 128;
        int i2 = i1 % 2;
        return transition;
    }

    /**
     * cArr may be null, as policySet passes null. On failure the array is overwritten with spaces
     * and null is returned rather than rethrowing; on success it is also overwritten once enable
     * returns.
     */
    private static Object enablePolicy(Object[] objArr) {
        ProtectionPolicy protectionPolicy = (ProtectionPolicy) objArr[0];
        char[] cArr = (char[]) objArr[1];
        int i = 2 % 2;
        int fill = 32;
        PolicySet policySet;
        try {
            policySet = new PolicyEnabler().enable(protectionPolicy, cArr);
        } catch (Throwable th) {
            if (cArr != null) {
                Arrays.fill(cArr, ' ');
            }
            return null;
        }
        int seq = sequence;
        int i2 = (seq & 9) + (seq | 9);
        int i3 = i2 % 128;
        guard = i3;
        int i4 = i2 % 2;
        if (cArr != null) {
            int i5 = ((i3 | 0x69) << 1) - (i3 ^ 0x69);
            sequence = i5 % 128;
            // The fill character depends on the parity of the counter just computed: 'U' when it
            // is odd, otherwise a space (32).
            Arrays.fill(cArr, i5 % 2 != 0 ? 'U' : (char) fill);
            int seq1 = sequence;
            int i6 = ((seq1 | 7) << 1) - (seq1 ^ 7);
            guard = i6 % 128;
            int i7 = i6 % 2;
        }
        return policySet;
    }

    /**
     * Both char arrays are overwritten whether build succeeds or throws; unlike enablePolicy, a
     * failure rethrows the original throwable instead of returning null.
     */
    private static Object buildLayout(Object[] objArr) {
        ProtectionPolicy protectionPolicy = (ProtectionPolicy) objArr[0];
        char[] cArr = (char[]) objArr[1];
        char[] cArr2 = (char[]) objArr[2];
        int i = 2 % 2;
        LayoutValidation layoutValidation;
        try {
            layoutValidation = new LayoutBuilder().build(protectionPolicy, cArr, cArr2);
        } catch (Throwable th) {
            if (cArr != null) {
                Arrays.fill(cArr, ' ');
                int i1 = guard;
                int i2 = (i1 ^ 0x45) + ((i1 & 0x45) << 1);
                sequence = i2 % 128;
                if (i2 % 2 != 0) {
                    int i3 = 2 % 4;
                }
            }
            if (cArr2 != null) {
                int i1 = sequence + 13;
                guard = i1 % 128;
                if (i1 % 2 == 0) {
                    // The fill character for the second array depends on counter parity; the
                    // original throwable is still rethrown afterwards.
                    Arrays.fill(cArr2, '\u0018');
                } else {
                    Arrays.fill(cArr2, ' ');
                }
            }
            throw th;
        }
        int i1 = sequence + 23;
        int i2 = i1 % 128;
        guard = i2;
        int i3 = i1 % 2;
        if (cArr != null) {
            int i4 = ((i2 | 0x55) << 1) - (i2 ^ 0x55);
            sequence = i4 % 128;
            int i5 = i4 % 2;
            Arrays.fill(cArr, ' ');
        }
        if (cArr2 != null) {
            int i4 = guard + 117;
            sequence = i4 % 128;
            int i5 = i4 % 2;
            Arrays.fill(cArr2, ' ');
        }
        int i4 = guard + 61;
        sequence = i4 % 128;
        int i5 = i4 % 2;
        return layoutValidation;
    }

    /**
     * Argument order is cArr then policy, which runLayout's positional casts read.
     */
    public static LayoutValidation validate(char[] cArr, ProtectionPolicy protectionPolicy) {
        return (LayoutValidation) dispatch(new Object[]{cArr, protectionPolicy}, -532748368, 532748375, (int) System.currentTimeMillis());
    }

    /**
     * Argument order is policy, first array, second array, which buildLayout's positional casts
     * read.
     */
    public static LayoutValidation validateChange(ProtectionPolicy protectionPolicy, char[] cArr, char[] cArr2) {
        return (LayoutValidation) dispatch(new Object[]{protectionPolicy, cArr, cArr2}, 455764087, -455764083, (int) System.currentTimeMillis());
    }

    /**
     * Validation runs through the static LayoutBuilder.dispatch; the instance created first is not
     * passed to it. cArr is overwritten with spaces on both paths, and a failure is rethrown.
     */
    private static Object runLayout(Object[] objArr) {
        char[] cArr = (char[]) objArr[0];
        ProtectionPolicy protectionPolicy = (ProtectionPolicy) objArr[1];
        int i = 2 % 2;
        LayoutValidation layoutValidation;
        try {
            new LayoutBuilder();
            layoutValidation = (LayoutValidation) LayoutBuilder.dispatch(new Object[]{cArr, protectionPolicy}, -1981593954, 1981593954, (int) System.currentTimeMillis());
        } catch (Throwable th) {
            if (cArr != null) {
                Arrays.fill(cArr, ' ');
            }
            throw th;
        }
        if (cArr != null) {
            int i1 = guard + 11;
            sequence = i1 % 128;
            int i2 = i1 % 2;
            Arrays.fill(cArr, ' ');
            int i3 = sequence + 91;
            guard = i3 % 128;
            int i4 = i3 % 2;
        }
        int seq = sequence;
        int i1 = ((seq | 0x75) << 1) - (seq ^ 0x75);
        guard = i1 % 128;
        int i2 = i1 % 2;
        return layoutValidation;
    }

    /**
     * Same salt and mask as policySetWithPassword, but with a null password in element 1.
     */
    public static PolicySet policySet(ProtectionPolicy protectionPolicy) {
        int i = 2 % 2;
        int i1 = sequence + 67;
        guard = i1 % 128;
        int i2 = i1 % 2;
        PolicySet policySet = (PolicySet) dispatch(new Object[]{protectionPolicy, null}, -849301951, 849301952, (int) System.currentTimeMillis());
        int i3 = guard;
        int i4 = ((i3 | 0x4b) << 1) - (i3 ^ 0x4b);
        sequence = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return policySet;
    }

    public static PolicySet policySetWithPassword(ProtectionPolicy protectionPolicy, char[] cArr) {
        return (PolicySet) dispatch(new Object[]{protectionPolicy, cArr}, -849301951, 849301952, (int) System.currentTimeMillis());
    }

    /**
     * Returns null when the HyperSpline constructor throws, so a construction failure is reported
     * as null, not as an exception.
     */
    private static Object createSpline(Object[] objArr) {
        Context context = (Context) objArr[0];
        int i = 2 % 2;
        HyperSpline spline;
        try {
            spline = new HyperSpline(context);
        } catch (Throwable th) {
            return null;
        }
        int seq = sequence;
        int i1 = ((seq | 0x69) << 1) - (seq ^ 0x69);
        guard = i1 % 128;
        int i2 = i1 % 2;
        return spline;
    }

    /**
     * Order matters: the builder is created with the secret, prepared with the sync generator,
     * then executed with no challenge or signature data. The caller's cArr is consumed, being
     * overwritten with spaces after execute and also when any step throws.
     */
    public static TransitionToken secureCodeTransition(Context context, char[] cArr, SyncOTPGenerator syncOTPGenerator) {
        int i = 2 % 2;
        TransitionToken transitionToken;
        int i2;
        try {
            TransitionBuilder transitionBuilder = new TransitionBuilder(TransitionBuilder.Type.OTP_SECURE_CODE, cArr, context);
            int i1 = sequence + 13;
            guard = i1 % 128;
            i2 = i1 % 2;
            transitionBuilder.prepare(syncOTPGenerator);
            transitionToken = transitionBuilder.execute(null, null);
        } catch (Throwable th) {
            if (cArr != null) {
                Arrays.fill(cArr, ' ');
            }
            // sneakyThrow never returns; the outer throw only satisfies the compiler's flow
            // analysis, and the original throwable, checked or not, reaches the caller unchanged.
            throw sneakyThrow(th);
        }
        if (i2 == 0) {
            throw null;
        }
        if (cArr != null) {
            int i3 = guard + 105;
            sequence = i3 % 128;
            int i4 = i3 % 2;
            Arrays.fill(cArr, ' ');
            int seq = sequence;
            int i5 = ((seq | 0x4f) << 1) - (seq ^ 0x4f);
            guard = i5 % 128;
            if (i5 % 2 == 0) {
                int i6 = 4 / 4;
            }
        }
        int i3 = guard + 99;
        sequence = i3 % 128;
        int i4 = i3 % 2;
        return transitionToken;
    }

    /**
     * Uses prepareAsync and passes the challenge cArr2 as execute's first argument; only cArr is
     * overwritten afterwards, and cArr2 is left to the caller.
     */
    public static TransitionToken challengeTransition(Context context, char[] cArr, char[] cArr2, AsyncOTPGenerator asyncOTPGenerator) {
        int i = 2 % 2;
        TransitionToken transitionToken;
        try {
            TransitionBuilder transitionBuilder = new TransitionBuilder(TransitionBuilder.Type.OTP_CHALLENGE, cArr, context);
            int i1 = sequence + 37;
            guard = i1 % 128;
            int i2 = i1 % 2;
            transitionBuilder.prepareAsync(asyncOTPGenerator);
            transitionToken = transitionBuilder.execute(cArr2, null);
        } catch (Throwable th) {
            if (cArr != null) {
                Arrays.fill(cArr, ' ');
                int i1 = guard;
                int i2 = (i1 ^ 0x7b) + ((i1 & 0x7b) << 1);
                sequence = i2 % 128;
                int i3 = i2 % 2;
            }
            throw sneakyThrow(th);
        }
        int i3 = guard + 59;
        int i4 = i3 % 128;
        sequence = i4;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        if (cArr != null) {
            int i5 = (i4 ^ 0x4d) + ((i4 & 0x4d) << 1);
            guard = i5 % 128;
            int i6 = i5 % 2;
            Arrays.fill(cArr, ' ');
            int i7 = guard;
            int i8 = ((i7 | 0x15) << 1) - (i7 ^ 0x15);
            sequence = i8 % 128;
            int i9 = i8 % 2;
        }
        return transitionToken;
    }

    /**
     * Uses prepareSignature and passes the two-dimensional cArr2 as execute's second argument; as
     * with the challenge path, only cArr is overwritten.
     */
    public static TransitionToken signatureTransition(Context context, char[] cArr, char[][] cArr2, AsyncOTPGenerator asyncOTPGenerator) {
        int i = 2 % 2;
        TransitionToken transitionToken;
        int i2;
        try {
            TransitionBuilder transitionBuilder = new TransitionBuilder(TransitionBuilder.Type.OTP_SIGNATURE, cArr, context);
            int i1 = sequence + 25;
            guard = i1 % 128;
            i2 = i1 % 2;
            transitionBuilder.prepareSignature(asyncOTPGenerator);
            transitionToken = transitionBuilder.execute(null, cArr2);
        } catch (Throwable th) {
            if (cArr != null) {
                Arrays.fill(cArr, ' ');
            }
            throw sneakyThrow(th);
        }
        if (i2 == 0) {
            int i3 = 17 / 0;
        }
        if (cArr != null) {
            Arrays.fill(cArr, ' ');
        }
        int i3 = guard + 93;
        sequence = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return transitionToken;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // is; callers infer T as RuntimeException, which lets checked exceptions escape without a
        // throws clause.
        throw (T) thrown;
    }
}
