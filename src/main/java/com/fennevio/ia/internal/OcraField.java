/*
 * Holds a name and a tag for one field. getName returns the name directly, while getTag goes
 * through dispatch to readTag, which casts args[0] back to OcraField and reads its tag. Both paths
 * also update the static counter and shadowCounter, which are shared by all instances and reduced
 * modulo 128, and neither value affects what is returned.
 */
package com.fennevio.ia.internal;

public final class OcraField {
    // scrambled counters, updated on every access
    private static int counter = 1;
    private static int shadowCounter;
    private String name;
    private String tag;

    /**
     * The three keys are ignored, so every call goes to readTag. args[0] must be an
     * OcraField.
     */
    public static Object dispatch(Object[] args, int key1, int key2, int key3) {
        return readTag(args);
    }

    public OcraField(String name, String tag) {
        this.name = name;
        this.tag = tag;
    }

    public final String getName() {
        int current = counter;
        // (current ^ 81) + ((current & 81) << 1) is current + 81 written as xor plus shifted
        // carry; with counter at 1 it gives 82, so shadowCounter becomes 82.
        int mixed = (current ^ 81) + ((current & 81) << 1);
        int next = mixed % 128;
        shadowCounter = next;
        int parity = mixed % 2;
        String name = this.name;
        int mixedAgain = (next & 21) + (next | 21);
        counter = mixedAgain % 128;
        int parityAgain = mixedAgain % 2;
        return name;
    }

    private static Object readTag(Object[] args) {
        OcraField instance = (OcraField) args[0];
        int current = counter;
        int mixed = (current & 95) + (current | 95);
        int next = mixed % 128;
        shadowCounter = next;
        int parity = mixed % 2;
        String tag = instance.tag;
        if (parity != 0) {
            int fail = 32 / 0;
        }
        int mixedAgain = (next ^ 23) + ((next & 23) << 1);
        counter = mixedAgain % 128;
        if (mixedAgain % 2 == 0) {
            int fail = 33 / 0;
        }
        return tag;
    }

    public final String getTag() {
        // Wraps this in a one-element array because readTag takes its instance from args[0].
        return (String) dispatch(new Object[]{this}, 2058095371, -2058095371, System.identityHashCode(this));
    }
}
