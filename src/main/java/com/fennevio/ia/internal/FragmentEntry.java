/*
 * Pairs a Fragment with an int index and exposes both through getters. Each getter also rewrites
 * two static int counters shared by every instance, with no locking. getFragment goes through
 * dispatch, which ignores its three int arguments and reads the fragment from the first array
 * element.
 */
package com.fennevio.ia.internal;

import androidx.fragment.app.Fragment;

public final class FragmentEntry {
    // rolling counters updated on every access
    private static int nextCounter;
    private static int counterState = 1;
    private int index;
    private Fragment fragment;

    public FragmentEntry(Fragment fragment, int i) {
        this.fragment = fragment;
        this.index = i;
    }

    public final int getIndex() {
        int state = counterState;
        int i1 = state + 83;
        nextCounter = i1 % 128;
        int i2 = i1 % 2;
        int i3 = this.index;
        int i4 = (state ^ 0x4b) + ((state & 0x4b) << 1);
        nextCounter = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 14 / 0;
        }
        return i3;
    }

    public final Fragment getFragment() {
        return (Fragment) dispatch(new Object[]{this}, 780221945, -780221945, System.identityHashCode(this));
    }

    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        return fragmentOf(objArr);
    }

    private static Object fragmentOf(Object[] objArr) {
        // The first array element must be a FragmentEntry, or the cast throws ClassCastException.
        FragmentEntry entry = (FragmentEntry) objArr[0];
        int i1 = nextCounter + 41;
        int i2 = i1 % 128;
        counterState = i2;
        int i3 = i1 % 2;
        Fragment fragment = entry.fragment;
        int i4 = ((i2 | 0x5f) << 1) - (i2 ^ 0x5f);
        nextCounter = i4 % 128;
        if (i4 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return fragment;
    }
}
