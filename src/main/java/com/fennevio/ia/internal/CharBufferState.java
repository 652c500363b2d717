/*
 * Holds a char array, a position and a limit for one instance. setBuffer, getBuffer and
 * setPosition reach their fields directly. getPosition, getLimit and setLimit instead go through
 * dispatch with a key pair whose sum picks the private accessor. Every accessor also rewrites two
 * static counters that all instances and threads share, without synchronization.
 */
package com.fennevio.ia.internal;

/**
 * The result of a password change or check (PasswordOperations; call sites name it
 * PasswordOperationResult): the new password in the buffer, and the policy's history depth as
 * the limit. Each accessor also advances the shared static counters modulo 128.
 */
public final class CharBufferState extends TransitionBase {
    /**
     * Shared by every instance: each accessor adds a fixed step to one counter and stores the
     * result modulo 128, so the values stay within 0..127.
     */
    private static int primaryCounter = 1;
    private static int secondaryCounter;
    private char[] buffer;
    /**
     * Both start at -1 and keep that value until a setter stores something else.
     */
    private int position = -1;
    private int limit = -1;

    // Picks the accessor from the combined keys: 1 stores the limit, 2 reads the limit, anything else reads the position
    public static Object dispatch(Object[] args, int key1, int key2, int seed) {
        int i3 = ~key2;
        // The bitwise terms cancel for every seed, so i4 is just key1 + key2 with int wraparound.
        // For example, getLimit's pair gives 1538684660 + -1538684658 = 2, which selects
        // readLimit.
        int i4 = key1 * -501 + key2 * 503 + (~(key2 | key1) | ~(i3 | seed)) * -502 + ~(~seed | i3 | key1) * -502
                + (~(~key1 | seed) | i3) * 502;
        return i4 != 1 ? i4 != 2 ? readPosition(args) : readLimit(args) : writeLimit(args);
    }

    private static Object readPosition(Object[] args) {
        CharBufferState state = (CharBufferState) args[0];
        int i1 = secondaryCounter + 49;
        primaryCounter = i1 % 128;
        int i2 = i1 % 2;
        int i3 = state.position;
        if (i2 == 0) {
            throw null;
        }
        return i3;
    }

    public final void setPosition(int value) {
        int counter = secondaryCounter;
        int i2 = counter + 115;
        primaryCounter = i2 % 128;
        int i3 = i2 % 2;
        position = value;
        // This equals counter + 107, so with secondaryCounter 0 primaryCounter is first set to 115
        // and then overwritten with 107.
        int i4 = (counter ^ 0x6b) + ((counter & 0x6b) << 1);
        primaryCounter = i4 % 128;
        if (i4 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    private static Object readLimit(Object[] args) {
        CharBufferState state = (CharBufferState) args[0];
        int i1 = primaryCounter;
        int i2 = ((i1 | 0x37) << 1) - (i1 ^ 0x37);
        int i3 = i2 % 128;
        secondaryCounter = i3;
        int i4 = i2 % 2;
        int i5 = state.limit;
        if (i4 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i6 = ((i3 | 0x59) << 1) - (i3 ^ 0x59);
        primaryCounter = i6 % 128;
        int i7 = i6 % 2;
        return i5;
    }

    private static Object writeLimit(Object[] args) {
        CharBufferState state = (CharBufferState) args[0];
        // Accepts any Number and keeps only its int value, so a long or double argument is
        // narrowed before being stored.
        int value = ((Number) args[1]).intValue();
        int i1 = primaryCounter;
        int i2 = ((i1 | 0x49) << 1) - (i1 ^ 0x49);
        secondaryCounter = i2 % 128;
        int i3 = i2 % 2;
        state.limit = value;
        int i4 = (i1 & 0x5b) + (i1 | 0x5b);
        secondaryCounter = i4 % 128;
        int i5 = i4 % 2;
        return null;
    }

    public final void setBuffer(char[] buffer) {
        int counter = secondaryCounter;
        int i1 = ((counter | 0x63) << 1) - (counter ^ 0x63);
        int i2 = primaryCounter = i1 % 128;
        int i3 = i1 % 2;
        // Stores the caller's array reference without copying it, so later writes to that array
        // show through getBuffer.
        this.buffer = buffer;
        int i4 = i2 + 65;
        secondaryCounter = i4 % 128;
        int i5 = i4 % 2;
    }

    public final char[] getBuffer() {
        int i1 = primaryCounter;
        int i2 = ((i1 | 0x79) << 1) - (i1 ^ 0x79);
        int i3 = i2 % 128;
        secondaryCounter = i3;
        int i4 = i2 % 2;
        char[] buffer = this.buffer;
        int i5 = ((i3 | 0x73) << 1) - (i3 ^ 0x73);
        primaryCounter = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
        return buffer;
    }

    public final void setLimit(int value) {
        // The keys sum to 1, which routes to writeLimit whatever the value is.
        dispatch(new Object[]{this, Integer.valueOf(value)}, 116729835, -116729834, value);
    }

    public final int getPosition() {
        // The keys sum to 0, which falls through to readPosition. The identity hash only fills the
        // seed, which has no effect on the choice.
        return ((Integer) dispatch(new Object[]{this}, 21689334, -21689334, System.identityHashCode(this))).intValue();
    }

    public final int getLimit() {
        return ((Integer) dispatch(new Object[]{this}, 1538684660, -1538684658, System.identityHashCode(this)))
                .intValue();
    }
}
