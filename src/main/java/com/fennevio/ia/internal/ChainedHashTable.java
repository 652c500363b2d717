package com.fennevio.ia.internal;

/** A hash table whose buckets are chains of entries (superDispatchKeyEvent fills one). */
public class ChainedHashTable {
    /** The mask of a bucket index: the table length less one. */
    public int mask;

    /** An entry of a bucket chain: the next entry, a key and its value. */
    public static final class Entry {
        public final Entry next;
        public final setInterpolator key;
        public final RawRes value;

        public Entry(Entry next, setInterpolator key, RawRes value) {
            this.next = next;
            this.key = key;
            this.value = value;
        }
    }
}
