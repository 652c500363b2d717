/*
 * Routes three fixed argument pairs from the run*Hook methods through dispatch to one of three
 * private handlers, each of which returns null when it returns. The two static counters, sequence
 * and dispatchSeed, are shared by nearly every method, which reads one counter, adds a constant
 * and stores the result modulo 128 in the other. The static initializer registers the class with
 * ClassRegistry before its first counter step.
 */
package com.fennevio.ia.internal;

public class NoOpHooks {
    /**
     * Both counters stay within 0..127, because every write is a non-negative sum taken modulo
     * 128.
     */
    private static int sequence;
    private static int dispatchSeed = 1;

    public static Object dispatch(Object[] blockIndex, int blockId, int notifyOnBinaryMessage, int chunk) {
        int invertedKey = ~notifyOnBinaryMessage;
        int invertedChunk = ~chunk;
        // Evaluates to blockId + notifyOnBinaryMessage whatever chunk holds.
        int route = blockId * 50 + notifyOnBinaryMessage * -97
                + (~(invertedKey | invertedChunk) | ~(invertedKey | blockId)) * 98
                + (~(invertedChunk | ~blockId) | invertedKey | ~(blockId | chunk)) * -49
                + (~(blockId | notifyOnBinaryMessage) | ~(chunk | invertedKey)) * 49;
        // Examples: runCheckedHook gives 1168707422 + -1168707420 = 2, which selects blankWrite;
        // runTimedHook gives 1, which selects blankRead; runDefaultHook gives 0, which falls to
        // blankApi.
        switch (route) {
            case 1:
                return blankRead(blockIndex);
            case 2:
                return blankWrite(blockIndex);
            default:
                return blankApi(blockIndex);
        }
    }

    public static void ensureState() {
        int next = dispatchSeed + 77;
        sequence = next % 128;
        if (next % 2 != 0) {
            int failure = 28 / 0;
        }
    }

    private static Object blankApi(Object[] apiName) {
        int next = sequence + 63;
        dispatchSeed = next % 128;
        int parity = next % 2;
        return null;
    }

    public static void verifyState() {
        int base = dispatchSeed;
        // (base & 0x3b) + (base | 0x3b) equals base + 0x3b, because AND plus OR counts each
        // operand's set bits exactly once.
        int next = (base & 0x3b) + (base | 0x3b);
        sequence = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public static void runCheckedHook() {
        NoOpHooks.dispatch(new Object[0], 1168707422, -1168707420, (int) System.currentTimeMillis());
    }

    public static void runTimedHook() {
        NoOpHooks.dispatch(new Object[0], 1883241473, -1883241472, (int) System.currentTimeMillis());
    }

    public static String emptyString() {
        int current = sequence;
        int next = current + 67;
        dispatchSeed = next % 128;
        int parity = next % 2;
        int following = (current & 0x43) + (current | 0x43);
        dispatchSeed = following % 128;
        int followingParity = following % 2;
        return "";
    }

    public static void advance() {
        int next = sequence + 85;
        dispatchSeed = next % 128;
        int parity = next % 2;
    }

    public static void runDefaultHook() {
        NoOpHooks.dispatch(new Object[0], -1285603405, 1285603405, (int) System.currentTimeMillis());
    }

    private static Object blankWrite(Object[] arguments) {
        int next = dispatchSeed + 45;
        sequence = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    private static Object blankRead(Object[] arguments) {
        System.currentTimeMillis();
        System.currentTimeMillis();
        return null;
    }

    static {
        ClassRegistry.register(NoOpHooks.class);
        // Field initializers run first, so dispatchSeed is 1 here, initStep is 96 and sequence
        // becomes 96; since 96 is even, the branch is not taken.
        int initStep = dispatchSeed + 95;
        sequence = initStep % 128;
        if (initStep % 2 != 0) {
            int failure = 12 / 0;
        }
    }
}
