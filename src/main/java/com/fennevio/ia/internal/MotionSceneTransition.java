/*
 * Holds a server action, a transaction, a listener, a name array and an int for one transition.
 * Setters mostly write their field directly, while most getters pass this to dispatch with fixed
 * key and salt values plus the identity hash. dispatch turns those into a selector that picks the
 * private accessor. setServerAction also writes through dispatch, and getServerAction reads its
 * field directly. Each accessor updates the static step values, which all instances share.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.transaction.ServerActionInfo;
import com.fennevio.ia.service.transaction.Transaction;

public final class MotionSceneTransition extends TransitionBase {
    // Counters mixed into the control-flow checks.
    private static int stepCounter;
    private static int stepState = 1;
    private ServerActionInfo serverAction;
    private Transaction transaction;
    private ServiceContainer listener;
    private String[] names;
    private int value;

    // Selects the accessor to run from the key arguments.
    public static Object dispatch(Object[] args, int key, int salt, int hash) {
        // The selector is a bitwise and arithmetic mix of key, salt and hash; 1 to 4 choose
        // fetchTransaction, fetchListener, fetchNames and fetchValue, and any other value chooses
        // storeServerAction, which reads args[1], so it needs a two-element array.
        int notSalt = ~salt;
        int mask = ~hash | notSalt;
        int notKey = ~key;
        int selector = key * -112 + salt * -112 + (~mask | key) * 226 + (~(key | mask) | (~(salt | notKey) | ~(notKey | hash))) * -113
                + ~(notSalt | hash) * 113;
        return selector != 1 ? selector != 2 ? selector != 3 ? selector != 4 ? storeServerAction(args) : fetchValue(args) : fetchNames(args) : fetchListener(args)
                : fetchTransaction(args);
    }

    /**
     * Returns the stored int boxed as an Integer, which getValue unboxes.
     */
    private static Object fetchValue(Object[] args) {
        MotionSceneTransition transition = (MotionSceneTransition) args[0];
        int state = MotionSceneTransition.stepState;
        int next = ((state | 0x77) << 1) - (state ^ 0x77);
        stepCounter = next % 128;
        int parity = next % 2;
        int value = transition.value;
        int hash = System.identityHashCode(transition);
        // These terms depend only on the identity hash and constants, so they decide which branch
        // runs, not the value returned.
        int scaledHash = -(-((~(0x9d191fd6 ^ hash | 0x9d191fd6 & hash) | 0x936932df) * 398));
        int leftBase = (0xa5012d51 ^ scaledHash) + ((scaledHash & 0xa5012d51) << 1);
        int invertedHash = ~hash;
        int otherHash = System.identityHashCode(transition);
        int maskedHash = ~(otherHash & 0x6781a976 | 0x6781a976 ^ otherHash);
        int scaledMask = -(-((0xddf991da & maskedHash | 0xddf991da ^ maskedHash) * -220));
        int rightBase = (0x647b9469 ^ scaledMask) + ((scaledMask & 0x647b9469) << 1) + (maskedHash & 0x98781088 | 0x98781088 ^ maskedHash) * 220;
        if (((leftBase | 0x42dca6aa) << 1) - (0x42dca6aa ^ leftBase) + (~(invertedHash & 0x9d191fd6 | 0x9d191fd6 ^ invertedHash) | 0x936932df) * 398
                <= ((rightBase | 0xe057a5aa) << 1) - (0xe057a5aa ^ rightBase)) {
            int fault = 6 / 0;
            return value;
        }
        return value;
    }

    /**
     * Writes the field directly, without dispatch.
     */
    public final void setValue(int value) {
        int counter = MotionSceneTransition.stepCounter;
        int next = counter + 41;
        stepState = next % 128;
        int parity = next % 2;
        this.value = value;
        // (a & b) + (a | b) equals a + b, so stepState becomes (stepCounter + 37) % 128.
        int after = (counter & 0x25) + (counter | 0x25);
        stepState = after % 128;
        int afterParity = after % 2;
    }

    /**
     * args[1] carries the new ServerActionInfo; it returns null because setServerAction ignores
     * the result.
     */
    private static Object storeServerAction(Object[] args) {
        MotionSceneTransition transition = (MotionSceneTransition) args[0];
        ServerActionInfo info = (ServerActionInfo) args[1];
        int state = MotionSceneTransition.stepState;
        int next = (state & 0x3d) + (state | 0x3d);
        int counter = next % 128;
        stepCounter = counter;
        int parity = next % 2;
        transition.serverAction = info;
        // Adds 0x43 (67) to the new counter; e.g. counter 10 leaves stepState 77.
        int after = (counter & 0x43) + (counter | 0x43);
        MotionSceneTransition.stepState = after % 128;
        int afterParity = after % 2;
        return null;
    }

    /**
     * Reads the field directly instead of going through dispatch.
     */
    public final ServerActionInfo getServerAction() {
        int counter = MotionSceneTransition.stepCounter;
        int next = counter + 71;
        stepState = next % 128;
        ServerActionInfo info;
        if (next % 2 == 0) {
            info = serverAction;
            int fault = 6 / 0;
        } else {
            info = serverAction;
        }
        counter += 63;
        stepState = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return info;
    }

    /**
     * Stores the reference directly; getListener later reads it back through dispatch.
     */
    public final void setListener(ServiceContainer listener) {
        int next = stepCounter + 77;
        int state = stepState = next % 128;
        int parity = next % 2;
        this.listener = listener;
        int after = state + 43;
        stepCounter = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Returns the ServiceContainer stored by setListener, or null if none was set.
     */
    private static Object fetchListener(Object[] args) {
        MotionSceneTransition transition = (MotionSceneTransition) args[0];
        int counter = MotionSceneTransition.stepCounter;
        int next = (counter ^ 0x19) + ((counter & 0x19) << 1);
        stepState = next % 128;
        int parity = next % 2;
        ServiceContainer listener = transition.listener;
        if (parity == 0) {
            int fault = 2 / 0;
        }
        return listener;
    }

    /**
     * The array reference is kept as passed, so later changes by the caller show through getNames.
     */
    public final void setNames(String[] names) {
        int hash = System.identityHashCode(this);
        int scaledHash = -(-((~hash | 0x150809) * 1324));
        int leftBase = (0x43bf3182 & scaledHash) + (scaledHash | 0x43bf3182);
        int highMask = ~(0xa4bfb8fd | hash);
        int lowMask = ~(hash | 0x49554a09);
        int maskTerm = (lowMask & highMask | highMask ^ lowMask) * -1324;
        int left = (leftBase ^ maskTerm) + ((maskTerm & leftBase) << 1);
        int otherHash = System.identityHashCode(this);
        int maskedHash = ~(0xa1bd9e5b & otherHash | 0xa1bd9e5b ^ otherHash);
        int scaledMask = -(-((maskedHash & 0x1c4241a4 | 0x1c4241a4 ^ maskedHash) * -140));
        int outerMask = ~(otherHash | 0x1df357a7);
        // Assigned before the comparison, so the field is set whatever the comparison yields.
        this.names = names;
        if ((left & 0x3d9042f8) + (0x3d9042f8 | left) <= (0xb661a0ca & scaledMask) + (scaledMask | 0xb661a0ca)
                + ~(0xbdffdfff & otherHash | 0xbdffdfff ^ otherHash) * 70
                + (outerMask & 0xbc4ec9fc | 0xbc4ec9fc ^ outerMask) * 70) {
            throw null;
        }
    }

    /**
     * Example: stepCounter 0 gives next 9 and stepState 9; then 9 + 0x63 = 108 becomes
     * stepCounter.
     */
    private static Object fetchNames(Object[] args) {
        MotionSceneTransition transition = (MotionSceneTransition) args[0];
        int next = stepCounter + 9;
        int state = next % 128;
        stepState = state;
        int parity = next % 2;
        String[] names = transition.names;
        int after = ((state | 0x63) << 1) - (state ^ 0x63);
        stepCounter = after % 128;
        int afterParity = after % 2;
        return names;
    }

    /**
     * Writes the field directly; the counter arithmetic adds 0x21, i.e. 33.
     */
    public final void setTransaction(Transaction transaction) {
        int counter = MotionSceneTransition.stepCounter;
        int next = counter + 121;
        stepState = next % 128;
        int parity = next % 2;
        this.transaction = transaction;
        int after = ((counter | 0x21) << 1) - (counter ^ 0x21);
        stepState = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Returns the Transaction stored by setTransaction, or null if none was set.
     */
    private static Object fetchTransaction(Object[] args) {
        MotionSceneTransition transition = (MotionSceneTransition) args[0];
        int state = MotionSceneTransition.stepState;
        int next = state + 97;
        stepCounter = next % 128;
        int parity = next % 2;
        Transaction transaction = transition.transaction;
        int after = ((state | 0x25) << 1) - (state ^ 0x25);
        stepCounter = after % 128;
        int afterParity = after % 2;
        return transaction;
    }

    /**
     * The two-element array lets storeServerAction read the value from args[1].
     */
    public final void setServerAction(ServerActionInfo info) {
        dispatch(new Object[]{this, info}, -1444945585, 1444945585, System.identityHashCode(this));
    }

    /**
     * The fixed key and salt, together with the identity hash, select the transaction accessor in
     * dispatch.
     */
    public final Transaction getTransaction() {
        return (Transaction) dispatch(new Object[]{this}, -1025439515, 1025439516, System.identityHashCode(this));
    }

    public final ServiceContainer getListener() {
        return (ServiceContainer) dispatch(new Object[]{this}, 1671371258, -1671371256, System.identityHashCode(this));
    }

    public final int getValue() {
        return ((Integer) dispatch(new Object[]{this}, 1579951197, -1579951193, System.identityHashCode(this))).intValue();
    }

    public final String[] getNames() {
        return (String[]) dispatch(new Object[]{this}, 1844852577, -1844852574, System.identityHashCode(this));
    }
}
