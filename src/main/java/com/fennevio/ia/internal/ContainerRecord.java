/*
 * Holds a record's type, state, container and read flag. getType, setState, getContainer and
 * setContainer pack their arguments into an Object array and call the static dispatch, which picks
 * one of four private helpers. The other accessors and the helpers also rewrite the two static
 * counters, and every instance shares those counters.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.transaction.Container;

public final class ContainerRecord extends BaseRecord {
    // Counters that only drive the parity checks in the accessors below.
    private static int sequence = 1;
    private static int lastSequence = 0;
    /**
     * The type and state fields are each read through one path and written through another: type
     * is read through dispatch and written directly, while state is read directly and written
     * through dispatch.
     */
    private int type;
    private Container container;
    /**
     * This flag starts false and only markRead changes it; no method sets it back to false.
     */
    private boolean read;
    private int state;

    public final boolean isRead() {
        int i2 = lastSequence;
        int i3 = i2 + 101;
        sequence = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        boolean z = this.read;
        int i4 = i2 + 123;
        sequence = i4 % 128;
        if (i4 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return z;
    }

    public final void markRead() {
        int i2 = sequence;
        lastSequence = (((i2 | 41) << 1) - (i2 ^ 41)) % 128;
        this.read = true;
        int i4 = i2 + 1;
        lastSequence = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 65 / 0;
        }
    }

    public ContainerRecord() {
        this.read = false;
    }

    @Override
    public final int getType() {
        // The two selector arguments sum to 0, so dispatch falls through to readType, and the
        // boxed Integer it returns is unboxed here.
        return ((Integer) dispatch(new Object[]{this}, -1773374852, 1773374852, System.identityHashCode(this))).intValue();
    }

    /**
     * Returns the stored state, which stays 0 until setState runs.
     */
    public final int getState() {
        int i2 = lastSequence;
        int i3 = (i2 ^ 91) + ((i2 & 91) << 1);
        sequence = i3 % 128;
        int i4;
        if (i3 % 2 == 0) {
            i4 = this.state;
            int i5 = 29 / 0;
        } else {
            i4 = this.state;
        }
        int i6 = (i2 ^ 33) + ((i2 & 33) << 1);
        sequence = i6 % 128;
        int i7 = i6 % 2;
        return i4;
    }

    public final void setState(int i) {
        // The selector arguments sum to 3, so the call goes to writeState with the new value in
        // objArr[1].
        dispatch(new Object[]{this, Integer.valueOf(i)}, 1449200835, -1449200832, i);
    }

    public final void setType(int i) {
        int i2 = lastSequence;
        int i3 = (i2 ^ 59) + ((i2 & 59) << 1);
        sequence = i3 % 128;
        int i4 = i3 % 2;
        this.type = i;
        if (i4 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public final Container getContainer() {
        // The selector arguments sum to 2, so the call goes to readContainer and the result is
        // cast back to Container.
        return (Container) dispatch(new Object[]{this}, 1542468535, -1542468533, System.identityHashCode(this));
    }

    public final void setContainer(Container container) {
        // The selector arguments sum to 1, so the call goes to writeContainer; its null return is
        // ignored.
        dispatch(new Object[]{this, container}, 84497964, -84497963, System.identityHashCode(this));
    }

    // The selector below works out to i + i1: 1 writes the container, 2 reads it,
    // 3 writes the state, anything else reads the type.
    public static Object dispatch(Object[] objArr, int i, int i1, int i2) {
        // The fourth argument cancels out of the arithmetic, so passing identityHashCode or the
        // state value changes nothing; only i and i1 choose the helper.
        int i3 = ~(~i | i1);
        int i4 = ~i1;
        int i5 = i * 450 + i1 * -448 + (~(i4 | i | i2) | i3) * 449 + i3 * -1347 + (~(i | (i4 | ~i2)) | i3) * 449;
        // Every helper casts objArr[0] to ContainerRecord, so a first element of any other type
        // fails with ClassCastException.
        return i5 != 1 ? i5 != 2 ? i5 != 3 ? readType(objArr) : writeState(objArr) : readContainer(objArr)
                : writeContainer(objArr);
    }

    /**
     * Returns the record's container, which is null until setContainer runs.
     */
    private static Object readContainer(Object[] objArr) {
        ContainerRecord record = (ContainerRecord) objArr[0];
        int i2 = sequence;
        int i3 = ((i2 | 39) << 1) - (i2 ^ 39);
        int i4 = lastSequence = i3 % 128;
        int i5 = i3 % 2;
        Container container = record.container;
        int i6 = i4 + 63;
        sequence = i6 % 128;
        if (i6 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return container;
    }

    /**
     * Expects objArr as {record, container}; it stores the container and returns null.
     */
    private static Object writeContainer(Object[] objArr) {
        ContainerRecord record = (ContainerRecord) objArr[0];
        Container container = (Container) objArr[1];
        int i2 = sequence;
        int i3 = (i2 ^ 65) + ((i2 & 65) << 1);
        lastSequence = i3 % 128;
        int i4 = i3 % 2;
        record.container = container;
        int i5 = ((i2 | 115) << 1) - (i2 ^ 115);
        lastSequence = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 51 / 0;
        }
        return null;
    }

    /**
     * Returns the type boxed as an Integer; it is 0 until setType runs.
     */
    private static Object readType(Object[] objArr) {
        ContainerRecord record = (ContainerRecord) objArr[0];
        int i2 = sequence;
        int i3 = (i2 & 55) + (i2 | 55);
        lastSequence = i3 % 128;
        int i4 = i3 % 2;
        int i5 = record.type;
        int i6 = i2 + 125;
        lastSequence = i6 % 128;
        if (i6 % 2 != 0) {
            int i7 = 40 / 0;
            return i5;
        }
        return i5;
    }

    private static Object writeState(Object[] objArr) {
        ContainerRecord record = (ContainerRecord) objArr[0];
        // Any Number subtype is accepted, but only intValue is kept, so a Long of 4294967297 is
        // stored as 1.
        int intValue = ((Number) objArr[1]).intValue();
        int i1 = sequence + 33;
        lastSequence = i1 % 128;
        int i2 = i1 % 2;
        record.state = intValue;
        if (i2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }
}
