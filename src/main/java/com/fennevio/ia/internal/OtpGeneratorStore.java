/*
 * Keeps three per-instance lists of one-time-password generators (synchronous, asynchronous and
 * pending asynchronous) and builds OtpTransition objects from an entry chosen by index through
 * static OtpTransitionFactory methods. Most public add, get and clear methods do not touch the
 * lists themselves. They pack the instance and any argument into an Object array and call
 * dispatch, which picks a private static worker from the sum of two integer keys. Callers receive
 * the ArrayLists themselves, so later createTransition calls see any change made through them, and
 * each index must be valid for the list its overload reads.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.otp.AsyncOTPGenerator;
import com.fennevio.ia.service.otp.SyncOTPGenerator;

import java.util.AbstractList;
import java.util.ArrayList;

public class OtpGeneratorStore {
    /**
     * Static counters shared by every instance and updated on most calls. Each update reduces with
     * % 128, so while the sums stay non-negative both values stay between 0 and 127.
     */
    private static int stateCounter = 1;
    private static int stateValue;
    /**
     * Filled by addSyncGenerator and read by the two-argument createTransition. clearAll empties
     * it.
     */
    private final ArrayList<SyncOTPGenerator> syncGenerators = new ArrayList<>();
    /**
     * Filled by addAsyncGenerator and read by the createTransition overload that takes char[][].
     */
    private final ArrayList<AsyncOTPGenerator> asyncGenerators = new ArrayList<>();
    /**
     * Filled by addPendingAsyncGenerator and read by the createTransition overload that takes a
     * single extra char array.
     */
    private final ArrayList<AsyncOTPGenerator> pendingAsyncGenerators = new ArrayList<>();
    private final Context context;

    static {
        // Runs once at class load, then seeds stateValue from stateCounter: with the initial 1, (1
        // + 65) % 128 gives 66.
        ClassRegistry.register(OtpGeneratorStore.class);
        int i = stateCounter + 65;
        stateValue = i % 128;
        int i1 = i % 2;
    }

    // Routes to the operation selected by the encoded arguments
    public static Object dispatch(Object[] args, int low, int high, int hash) {
        int notHigh = ~high;
        int notHash = ~hash;
        // Checked over all eight bit combinations of low, high and hash, this mixed bitwise
        // expression reduces to low + high with int wraparound, and hash has no effect. For
        // clearAll, -444409148 + 444409150 gives 2. A sum of 1 selects the async add, 3 the
        // pending list, 4 the async list, and any other sum, including addSyncGenerator's 0,
        // selects the sync add.
        int selector = low * -830 + high * 832 + (~(notHigh | notHash) | ~(low | high | hash)) * -831
                + ~(notHigh | low | hash) * -1662
                + (~(low | hash) | ~(~low | notHash) | ~(high | hash)) * 831;
        return selector != 1 ? selector != 2 ? selector != 3 ? selector != 4 ? addSyncGeneratorImpl(args)
                : getAsyncGeneratorsImpl(args) : getPendingAsyncGeneratorsImpl(args) : clearAllImpl(args)
                : addAsyncGeneratorImpl(args);
    }

    /**
     * Only the Context is kept. It goes to every transition built later.
     */
    public OtpGeneratorStore(Context context, OtpTransitionFactory transitionFactory) {
        this.context = context;
    }

    /**
     * Returns the syncGenerators field itself, so additions or removals made through the result
     * change what createTransition finds by index.
     */
    public final ArrayList<SyncOTPGenerator> getSyncGenerators() {
        int value = stateValue;
        // (value ^ 0x4f) + ((value & 0x4f) << 1) equals value + 0x4f. The (a & b) + (a | b) and
        // ((a | b) << 1) - (a ^ b) forms used elsewhere in this file are also plain sums.
        int i1 = (value ^ 0x4f) + ((value & 0x4f) << 1);
        stateCounter = i1 % 128;
        int i2 = i1 % 2;
        ArrayList<SyncOTPGenerator> generators = this.syncGenerators;
        int identityHashCode = System.identityHashCode(this);
        int i3 = (0xadfa81d1 ^ identityHashCode | 0xadfa81d1 & identityHashCode | 0xe4d45899) * -381;
        int i4 = ~identityHashCode;
        int i5 = ~(i4 & 0xadfa81d1 | i4 ^ 0xadfa81d1) | 0x92a8140;
        int identityHashCode1 = System.identityHashCode(this);
        int i6 = ~(0x6c474b6f ^ identityHashCode1 | 0x6c474b6f & identityHashCode1);
        int i7 = -(-((i6 & 0x12382490 | 0x12382490 ^ i6) * 345));
        int i8 = ((0x9d41c2e8 | i7) << 1) - (i7 ^ 0x9d41c2e8);
        int i9 = ~identityHashCode1;
        int i10 = ~(0x6c474b6f & i9 | 0x6c474b6f ^ i9);
        int i11 = -(-((i10 & 0x24054949 | i10 ^ 0x24054949) * 345));
        int i12 = (i8 & i11) + (i11 | i8);
        int i13 = ~(identityHashCode1 | 0xedc7db6f) * 345;
        if ((0x47013a76 ^ i3) + ((i3 & 0x47013a76) << 1) - ~-(-((i5 & 0x40045808 | i5 ^ 0x40045808) * 381)) - 877279603
                > (i12 ^ i13) + ((i13 & i12) << 1)) {
            int i14 = 26 / 0;
        }
        return generators;
    }

    /**
     * Expects args[0] to be the store and returns its asyncGenerators list as an Object for
     * getAsyncGenerators to cast back.
     */
    private static Object getAsyncGeneratorsImpl(Object[] args) {
        OtpGeneratorStore store = (OtpGeneratorStore) args[0];
        int i1 = stateValue + 95;
        stateCounter = i1 % 128;
        int i2 = i1 % 2;
        ArrayList<AsyncOTPGenerator> list = store.asyncGenerators;
        if (i2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return list;
    }

    private static Object getPendingAsyncGeneratorsImpl(Object[] args) {
        OtpGeneratorStore store = (OtpGeneratorStore) args[0];
        int value = stateValue;
        int i1 = (value ^ 0x37) + ((value & 0x37) << 1);
        stateCounter = i1 % 128;
        int i2 = i1 % 2;
        ArrayList<AsyncOTPGenerator> list = store.pendingAsyncGenerators;
        int i3 = value + 105;
        stateCounter = i3 % 128;
        int i4 = i3 % 2;
        return list;
    }

    /**
     * Expects args[0] to be the store and args[1] the generator. The list has no duplicate check,
     * so one generator can hold several indices.
     */
    private static Object addSyncGeneratorImpl(Object[] args) {
        OtpGeneratorStore store = (OtpGeneratorStore) args[0];
        SyncOTPGenerator generator = (SyncOTPGenerator) args[1];
        int i1 = stateValue + 93;
        stateCounter = i1 % 128;
        int i2 = i1 % 2;
        store.syncGenerators.add(generator);
        if (i2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int counter = stateCounter;
        int i3 = (counter & 0x59) + (counter | 0x59);
        stateValue = i3 % 128;
        int i4 = i3 % 2;
        return null;
    }

    /**
     * Uses the same argument layout as the sync worker and appends to asyncGenerators.
     */
    private static Object addAsyncGeneratorImpl(Object[] args) {
        OtpGeneratorStore store = (OtpGeneratorStore) args[0];
        AsyncOTPGenerator generator = (AsyncOTPGenerator) args[1];
        int i1 = stateValue + 93;
        stateCounter = i1 % 128;
        int i2 = i1 % 2;
        store.asyncGenerators.add(generator);
        if (i2 == 0) {
            throw null;
        }
        int i3 = stateCounter + 49;
        stateValue = i3 % 128;
        int i4 = i3 % 2;
        return null;
    }

    /**
     * Appends directly rather than through dispatch. The index the generator lands at is the one
     * the single-extra createTransition overload expects.
     */
    public final void addPendingAsyncGenerator(AsyncOTPGenerator generator) {
        int i1 = stateCounter + 3;
        stateValue = i1 % 128;
        int i2 = i1 % 2;
        pendingAsyncGenerators.add(generator);
        if (i2 != 0) {
            int i3 = 70 / 0;
        }
    }

    /**
     * Reads syncGenerators at index, so index must lie in 0..size-1 or ArrayList.get throws
     * IndexOutOfBoundsException. The stored context, input and that generator go to
     * OtpTransitionFactory.createSync.
     */
    public final OtpTransition createTransition(char[] input, int index) {
        int counter = stateCounter;
        int i2 = (counter ^ 0x5d) + ((counter & 0x5d) << 1);
        stateValue = i2 % 128;
        int i3 = i2 % 2;
        Context context = this.context;
        SyncOTPGenerator generator;
        if (i3 != 0) {
            generator = syncGenerators.get(index);
            int i4 = 63 / 0;
        } else {
            generator = syncGenerators.get(index);
        }
        int value = stateValue;
        int i4 = (value ^ 0x65) + ((value & 0x65) << 1);
        stateCounter = i4 % 128;
        int i5 = i4 % 2;
        OtpTransition transition = OtpTransitionFactory.createSync(context, input, generator);
        int i6 = stateCounter + 101;
        stateValue = i6 % 128;
        if (i6 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return transition;
    }

    /**
     * Indexes pendingAsyncGenerators, not asyncGenerators, and passes input and extra unchanged to
     * createAsync.
     */
    public final OtpTransition createTransition(char[] input, char[] extra, int index) {
        int value = stateValue;
        int i2 = value + 13;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        Context context = this.context;
        AbstractList list = pendingAsyncGenerators;
        int i4 = value + 23;
        stateCounter = i4 % 128;
        int i5 = i4 % 2;
        AsyncOTPGenerator generator = (AsyncOTPGenerator) list.get(index);
        if (i5 == 0) {
            OtpTransitionFactory.createAsync(context, input, extra, generator);
            ((Object) null).hashCode();
            throw null;
        }
        OtpTransition transition = OtpTransitionFactory.createAsync(context, input, extra, generator);
        int value1 = stateValue;
        int i6 = (value1 & 0x27) + (value1 | 0x27);
        stateCounter = i6 % 128;
        if (i6 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return transition;
    }

    /**
     * Indexes asyncGenerators and hands the whole array of extra char arrays to createAsyncBatch
     * in one call.
     */
    public final OtpTransition createTransition(char[] input, char[][] extras, int index) {
        int counter = stateCounter;
        int i2 = (counter & 0x31) + (counter | 0x31);
        stateValue = i2 % 128;
        int i3 = i2 % 2;
        Context context = this.context;
        AsyncOTPGenerator generator = asyncGenerators.get(index);
        int i4 = stateCounter + 41;
        stateValue = i4 % 128;
        int i5 = i4 % 2;
        OtpTransition transition = OtpTransitionFactory.createAsyncBatch(context, input, extras, generator);
        int i6 = stateValue + 59;
        stateCounter = i6 % 128;
        int i7 = i6 % 2;
        return transition;
    }

    /**
     * Expects args[0] to be the store and empties its sync, pending and async lists.
     */
    private static Object clearAllImpl(Object[] args) {
        OtpGeneratorStore store = (OtpGeneratorStore) args[0];
        int i1 = stateValue + 103;
        stateCounter = i1 % 128;
        if (i1 % 2 == 0) {
            store.syncGenerators.clear();
            store.pendingAsyncGenerators.clear();
            ((Object) null).hashCode();
            throw null;
        }
        store.syncGenerators.clear();
        store.pendingAsyncGenerators.clear();
        int i2 = stateCounter + 33;
        stateValue = i2 % 128;
        int i3 = i2 % 2;
        store.asyncGenerators.clear();
        if (i3 != 0) {
            throw null;
        }
        return null;
    }

    public final void clearAll() {
        // The keys sum to 2, which dispatch maps to clearAllImpl. The identity hash in the last
        // argument does not affect the choice.
        dispatch(new Object[]{this}, -444409148, 444409150, System.identityHashCode(this));
    }

    public final ArrayList<AsyncOTPGenerator> getAsyncGenerators() {
        // The keys sum to 4, so this routes to getAsyncGeneratorsImpl, and the Object result is
        // cast back to the list type.
        return (ArrayList) dispatch(new Object[]{this}, 1982575144, -1982575140, System.identityHashCode(this));
    }

    public final ArrayList<AsyncOTPGenerator> getPendingAsyncGenerators() {
        // The keys sum to 3, which selects getPendingAsyncGeneratorsImpl.
        return (ArrayList) dispatch(new Object[]{this}, 2127469834, -2127469831, System.identityHashCode(this));
    }

    public final void addAsyncGenerator(AsyncOTPGenerator generator) {
        // The keys sum to 1, which selects addAsyncGeneratorImpl with the generator in args[1].
        dispatch(new Object[]{this, generator}, 705035280, -705035279, System.identityHashCode(this));
    }

    public final void addSyncGenerator(SyncOTPGenerator generator) {
        // The keys sum to 0, which falls through to the default branch, addSyncGeneratorImpl.
        dispatch(new Object[]{this, generator}, -1286450706, 1286450706, System.identityHashCode(this));
    }
}
