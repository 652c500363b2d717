/*
 * Holds a process-wide registry of RegistryEntry objects in a TreeMap keyed by each entry's
 * integer key, so the map stays ordered by key. size, getAll, remove and clear go through
 * dispatch, which picks the operation from the sum of two int arguments. get, first, add and
 * isEmpty use the map directly. Around each map access the two static counters are advanced by a
 * constant and reduced modulo 128, and their parity chooses between branches.
 */
package com.fennevio.ia.internal;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeMap;

public final class EntryRegistry {
    // Counters that drive the always-decided branch checks in this class
    private static int toggleCounter = 1;
    private static final TreeMap<Integer, RegistryEntry> entries = new TreeMap();
    private static int parityCounter;

    static {
        // Registers the class with ClassRegistry once, when the class is initialised.
        ClassRegistry.register(EntryRegistry.class);
        int i = toggleCounter;
        // (a & b) + (a | b) equals a + b, so with toggleCounter at 1 this gives 1 + 0x55 = 86,
        // which is even.
        int i1 = (i & 0x55) + (i | 0x55);
        parityCounter = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 89 / 0;
        }
    }

    // Selects the operation from the two key arguments: 1 size, 2 remove, 3 list, else clear
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        int i4 = ~i;
        int i5 = ~i2;
        // The weighted terms reduce to i + i2. For size(), -2106564660 + 2106564661 = 1; clear()
        // sums to 0, which reaches the default case.
        int i6 = i * -700 + i2 * 702 + ~(i4 | i5) * 701 + (i4 | i2) * -701 + i5 * 701;
        switch (i6) {
            case 1:
                return size(objArr);
            case 2:
                return remove(objArr);
            case 3:
                return getAll(objArr);
            default:
                return clearAll(objArr);
        }
    }

    private EntryRegistry() {
    }

    private static Object clearAll(Object[] objArr) {
        int i1 = parityCounter;
        // ((a | b) << 1) - (a ^ b) equals a + b, as does (a ^ b) + ((a & b) << 1) used below. Each
        // counter update is therefore an addition followed by modulo 128.
        int i2 = ((i1 | 0x45) << 1) - (i1 ^ 0x45);
        toggleCounter = i2 % 128;
        int i3 = i2 % 2;
        entries.clear();
        if (i3 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Looks up the boxed key i. Returns null when the map is empty or has no entry under that key.
     */
    public static RegistryEntry get(int i) {
        int i2 = parityCounter + 3;
        toggleCounter = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        AbstractMap map = entries;
        if (map != null && !map.isEmpty()) {
            int i3 = parityCounter + 9;
            toggleCounter = i3 % 128;
            int i4 = i3 % 2;
            RegistryEntry entry = (RegistryEntry) map.get(i);
            int i5 = toggleCounter + 57;
            parityCounter = i5 % 128;
            if (i5 % 2 != 0) {
                throw null;
            }
            return entry;
        }
        return null;
    }

    /**
     * Returns the entry with the smallest key, or null when the map is empty.
     */
    public static RegistryEntry first() {
        int i1 = parityCounter;
        int i2 = (i1 ^ 0x71) + ((i1 & 0x71) << 1);
        toggleCounter = i2 % 128;
        int i3 = i2 % 2;
        TreeMap<Integer, RegistryEntry> map = entries;
        if (map != null) {
            i1 += 65;
            toggleCounter = i1 % 128;
            int i4 = i1 % 2;
            if (!map.isEmpty()) {
                int i5 = toggleCounter;
                int i6 = (i5 ^ 0x1d) + ((i5 & 0x1d) << 1);
                parityCounter = i6 % 128;
                int i7 = i6 % 2;
                RegistryEntry value = map.firstEntry().getValue();
                int i8 = parityCounter + 111;
                toggleCounter = i8 % 128;
                if (i8 % 2 == 0) {
                    throw null;
                }
                return value;
            }
        }
        return null;
    }

    /**
     * Stores the entry under its getKey value. A later entry with the same key replaces the
     * earlier one.
     */
    public static void add(RegistryEntry entry) {
        int i1 = toggleCounter + 59;
        parityCounter = i1 % 128;
        if (i1 % 2 != 0) {
            entries.put(entry.getKey(), entry);
            int i2 = 65 / 0;
        } else {
            entries.put(entry.getKey(), entry);
        }
        int i2 = toggleCounter;
        int i3 = i2 + 9;
        parityCounter = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        i2 += 3;
        parityCounter = i2 % 128;
        int i4 = i2 % 2;
    }

    private static Object remove(Object[] objArr) {
        RegistryEntry entry = (RegistryEntry) objArr[0];
        int i1 = toggleCounter;
        int i2 = ((i1 | 0x11) << 1) - (i1 ^ 0x11);
        parityCounter = i2 % 128;
        int i3 = i2 % 2;
        // Removal is by key, so whatever entry is stored under that key is removed, even if it is
        // a different instance.
        entries.remove(Integer.valueOf(entry.getKey()));
        int i4 = parityCounter;
        int i5 = ((i4 | 0x47) << 1) - (i4 ^ 0x47);
        toggleCounter = i5 % 128;
        int i6 = i5 % 2;
        return null;
    }

    private static Object size(Object[] objArr) {
        int i1 = toggleCounter;
        int i2 = (i1 ^ 0x67) + ((i1 & 0x67) << 1);
        parityCounter = i2 % 128;
        int i3 = i2 % 2;
        int size = entries.size();
        int i4 = toggleCounter;
        int i5 = (i4 ^ 0xb) + ((i4 & 0xb) << 1);
        parityCounter = i5 % 128;
        int i6 = i5 % 2;
        return size;
    }

    public static boolean isEmpty() {
        int i1 = toggleCounter;
        int i2 = (i1 ^ 0x27) + ((i1 & 0x27) << 1);
        parityCounter = i2 % 128;
        if (i2 % 2 != 0) {
            entries.isEmpty();
            throw null;
        }
        boolean empty = entries.isEmpty();
        int i3 = parityCounter + 59;
        toggleCounter = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return empty;
    }

    /**
     * Builds a new list of all entries and sorts it by RegistryEntry's natural ordering, which
     * need not match key order. Changing the list leaves the map untouched.
     */
    private static Object getAll(Object[] objArr) {
        ArrayList arrayList = new ArrayList();
        AbstractMap map = entries;
        int i1 = parityCounter + 33;
        toggleCounter = i1 % 128;
        if (i1 % 2 == 0) {
            arrayList.addAll(map.values());
            Collections.sort(arrayList);
            throw null;
        }
        arrayList.addAll(map.values());
        Collections.sort(arrayList);
        return arrayList;
    }

    public static int size() {
        // The arguments sum to 1, which selects the size branch.
        return ((Integer) dispatch(new Object[0], -2106564660, 2106564661, (int) System.currentTimeMillis())).intValue();
    }

    public static ArrayList<RegistryEntry> getAll() {
        // The arguments sum to 3, which selects the sorted list branch.
        return (ArrayList) dispatch(new Object[0], 135823658, -135823655, (int) System.currentTimeMillis());
    }

    public static void remove(RegistryEntry entry) {
        // The arguments sum to 2, which selects removal by the entry's key.
        dispatch(new Object[]{entry}, 508535910, -508535908, (int) System.currentTimeMillis());
    }

    static void clear() {
        // The arguments sum to 0, which falls to the default case and empties the map.
        dispatch(new Object[0], 1932981822, -1932981822, (int) System.currentTimeMillis());
    }
}
