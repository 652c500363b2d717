/*
 * Wraps a ServiceContainer as a list entry that holds an editable name, a boolean flag and a
 * cached copy of the container's name. Setting the name, refreshing the cache and reading the flag
 * go through dispatch, which picks applyName, applyRefresh or readFlag from three integer keys;
 * the other accessors use the fields directly. Every accessor also steps the static counter and
 * shadowCounter, which all instances share and which do not change the values returned.
 */
package com.fennevio.ia.internal;

public final class ServiceListItem {
    // scrambled counters, updated on every access
    private static int counter;
    private static int shadowCounter = 1;
    private String cachedValue;
    private boolean flag;
    private String name;
    private final ServiceContainer source;

    // picks the accessor to run from the arithmetic of the three keys
    public static Object dispatch(Object[] args, int key1, int key2, int key3) {
        int notKey2 = ~key2;
        int notKey3 = ~key3;
        int notKey1 = ~key1;
        int selector = key1 * -958 + key2 * -958 + (~(notKey2 | notKey3) | ~(notKey1 | key3) | ~(notKey3 | key1)) * 959 + ~(key2 | key1) * -959
                + (~(key1 | key3) | (~(notKey1 | notKey3) | ~(notKey2 | key3))) * 959;
        if (selector == 1) {
            return applyRefresh(args);
        }
        if (selector == 2) {
            return readFlag(args);
        }
        // Any selector other than 1 or 2 ends here, and applyName expects args[1] to hold a
        // String.
        return applyName(args);
    }

    public ServiceListItem(ServiceContainer source) {
        // flag starts false, and only setFlag writes it.
        this.flag = false;
        this.source = source;
        // cachedValue is a snapshot of source.getName() taken now. It changes only through
        // applyRefresh, which reads the source again.
        this.cachedValue = source.getName();
    }

    public final String getName() {
        int mixed = counter + 41;
        shadowCounter = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
        return name;
    }

    private static Object applyName(Object[] args) {
        // args[0] is the target item and args[1] is the new name, matching the array that setName
        // builds; a null name is stored as it is.
        ServiceListItem instance = (ServiceListItem) args[0];
        String name = (String) args[1];
        int current = counter;
        int mixed = (current ^ 27) + ((current & 27) << 1);
        int next = mixed % 128;
        shadowCounter = next;
        int parity = mixed % 2;
        instance.name = name;
        int mixedAgain = (next ^ 49) + ((next & 49) << 1);
        counter = mixedAgain % 128;
        if (mixedAgain % 2 != 0) {
            int fail = 68 / 0;
        }
        return null;
    }

    public final String getCachedValue() {
        int shadow = ServiceListItem.shadowCounter;
        int mixed = (shadow & 39) + (shadow | 39);
        counter = mixed % 128;
        if (mixed % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        String value = cachedValue;
        shadow += 123;
        counter = shadow % 128;
        int parity = shadow % 2;
        return value;
    }

    private static Object applyRefresh(Object[] args) {
        ServiceListItem instance = (ServiceListItem) args[0];
        int mixed = counter + 109;
        shadowCounter = mixed % 128;
        if (mixed % 2 == 0) {
            instance.cachedValue = instance.source.getName();
            ((Object) null).hashCode();
            throw null;
        }
        // Reads the container's name again, so getCachedValue reflects any change made to the
        // source since construction or the last refresh.
        instance.cachedValue = instance.source.getName();
        int current = counter;
        int mixedAgain = (current & 87) + (current | 87);
        shadowCounter = mixedAgain % 128;
        int parity = mixedAgain % 2;
        return null;
    }

    public final ServiceContainer getSource() {
        int current = counter;
        // ((current | 71) << 1) - (current ^ 71) equals current + 71, so with counter at 0,
        // shadowCounter becomes 71.
        int mixed = ((current | 71) << 1) - (current ^ 71);
        shadowCounter = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
        return source;
    }

    private static Object readFlag(Object[] args) {
        ServiceListItem instance = (ServiceListItem) args[0];
        int shadow = ServiceListItem.shadowCounter;
        int mixed = (shadow & 35) + (shadow | 35);
        counter = mixed % 128;
        int parity = mixed % 2;
        // The flag is returned boxed as a Boolean, which isFlag then unboxes.
        boolean flag = instance.flag;
        int mixedAgain = (shadow ^ 39) + ((shadow & 39) << 1);
        counter = mixedAgain % 128;
        if (mixedAgain % 2 != 0) {
            throw null;
        }
        return flag;
    }

    public final void setFlag(boolean value) {
        int shadow = ServiceListItem.shadowCounter;
        int mixed = shadow + 93;
        counter = mixed % 128;
        int parity = mixed % 2;
        // Unlike the name and the cache, the flag is written here directly rather than through
        // dispatch.
        flag = value;
        int mixedAgain = shadow + 61;
        counter = mixedAgain % 128;
        int parityAgain = mixedAgain % 2;
    }

    public final void setName(String name) {
        // Packs this and the new name so that dispatch can hand both to applyName.
        dispatch(new Object[]{this, name}, 1766170459, -1766170459, System.identityHashCode(this));
    }

    public final void refresh() {
        // Only this is passed, because applyRefresh takes the new value from the source itself.
        dispatch(new Object[]{this}, 2013755787, -2013755786, System.identityHashCode(this));
    }

    public final boolean isFlag() {
        // The result is cast to Boolean and unboxed, which relies on these keys selecting
        // readFlag.
        return (Boolean) dispatch(new Object[]{this}, -701156929, 701156931, System.identityHashCode(this));
    }
}
