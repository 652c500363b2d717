/*
 * Stores a set of values 0 to 255 per block as a boolean array and combines arrays of 256 such
 * blocks index by index. A full flag stands for all 256 values with no array, and a shared flag
 * marks an array that another block or caller may also hold, so writes copy it first. merge and
 * subtract take parallel arrays of blocks and return how the total count of set values changed.
 * Their boolean argument treats each block of the second array as its complement: an absent or
 * empty block then counts as full, and a full one as empty. toBitSets exposes the arrays for
 * reading.
 */
package com.fennevio.ia.internal;

/**
 * The methods that set full also null out bits, so a full block is read only through its flag.
 */
class CharBlock
{
    // Shared array with all 256 entries set, handed out for full containers
    private static final boolean[] FULL_SET;
    /**
     * When true the block holds all 256 values, bits is not consulted, and add returns false at
     * once.
     */
    private boolean full;
    // The bits array may be referenced elsewhere and is copied before it is written to
    private boolean shared;
    /**
     * Entry n is true when value n is in the block; null with full false means the block is empty.
     */
    private boolean[] bits;
    
    static {
        FULL_SET = new boolean[256];
        for (int i = 0; i < 256; ++i) {
            CharBlock.FULL_SET[i] = true;
        }
    }
    
    /**
     * Starts empty, with no array until the first add or merge writes one.
     */
    CharBlock() {
        shared = false;
    }
    
    /**
     * Adopts the given array without copying and marks it shared, so the first write through add,
     * merge or subtract copies it first.
     */
    CharBlock(final boolean[] bits) {
        this.bits = bits;
        shared = true;
    }
    
    /**
     * Adds value n, which must be 0 to 255, and returns true only if it was newly set; e.g.
     * add(65) twice returns true, then false.
     */
    final boolean add(final int n) {
        if (full) {
            return false;
        }
        boolean[] bits;
        // An empty block gets a fresh private array, so no copy is needed before writing.
        if ((bits = this.bits) == null) {
            final boolean[] bits2 = new boolean[256];
            (this.bits = bits2)[n] = true;
            shared = false;
            return true;
        }
        if (bits[n]) {
            return false;
        }
        // Copy-on-write: the array may belong to another block too, so it is cloned before the
        // first change.
        if (shared) {
            final boolean[] bits3 = new boolean[256];
            System.arraycopy(bits, 0, bits3, 0, 256);
            bits = (this.bits = bits3);
            shared = false;
        }
        bits[n] = true;
        return true;
    }
    
    /**
     * Unions array2 into array for each index from i to 255 and returns how many values were newly
     * set. With b false a source block adds its own values; with b true it adds its complement.
     * Missing target blocks are created, and full targets are skipped since nothing more can be
     * added.
     */
    static final int merge(final CharBlock[] array, final CharBlock[] array2, int i, final boolean b) {
        int n = 0;
        for (; i <= 255; ++i) {
            final CharBlock widgetContainer = array2[i];
            // Skips indexes with nothing to add: an absent source when b is false, or a full
            // source when b is true.
            if (widgetContainer == null ? b : (!widgetContainer.full || !b)) {
                CharBlock widgetContainer2;
                if ((widgetContainer2 = array[i]) == null) {
                    array[i] = (widgetContainer2 = new CharBlock());
                }
                else if (widgetContainer2.full) {
                    continue;
                }
                // Default count, used when a target with no array becomes full.
                int added = 256;
                if (widgetContainer == null) {
                    if (b) {
                        final boolean[] bits = widgetContainer2.bits;
                        if (bits != null) {
                            int j = 0;
                            for (int k = 0; k <= 255; ++k) {
                                if (bits[k]) {
                                    ++j;
                                }
                            }
                            // Only values not already set count as added; e.g. a target holding 10
                            // values gains 246 when it becomes full.
                            added = 256 - j;
                        }
                        widgetContainer2.full = true;
                        // A full block drops its array, keeping full and a null bits in step.
                        widgetContainer2.bits = null;
                        widgetContainer2.shared = false;
                    }
                    else {
                        added = 0;
                    }
                }
                else if (widgetContainer.full) {
                    if (!b) {
                        final boolean[] bits2 = widgetContainer2.bits;
                        if (bits2 != null) {
                            int j = 0;
                            for (int k = 0; k <= 255; ++k) {
                                if (bits2[k]) {
                                    ++j;
                                }
                            }
                            added = 256 - j;
                        }
                        widgetContainer2.full = true;
                        widgetContainer2.bits = null;
                        widgetContainer2.shared = false;
                    }
                    else {
                        added = 0;
                    }
                }
                else {
                    final boolean[] bits3 = widgetContainer.bits;
                    if (bits3 != null) {
                        boolean[] bits4;
                        if ((bits4 = widgetContainer2.bits) == null) {
                            // An empty target takes the source array itself instead of a copy, and
                            // both blocks are marked shared so whichever writes next copies first;
                            // the count added is the number of set entries in the source, e.g. 3
                            // for a source with three values.
                            if (!b) {
                                widgetContainer2.bits = bits3;
                                widgetContainer2.shared = true;
                                widgetContainer.shared = true;
                                added = 0;
                                for (int n3 = 0; n3 <= 255; ++n3) {
                                    if (bits3[n3]) {
                                        ++added;
                                    }
                                }
                            }
                            else {
                                // With b the complement has to be computed, so a fresh private
                                // array receives it and CharClass.unionBits supplies the count.
                                final boolean[] bits5 = new boolean[256];
                                widgetContainer2.bits = bits5;
                                widgetContainer2.shared = false;
                                added = CharClass.unionBits(bits5, bits3, 0, b);
                            }
                        }
                        else {
                            // Copy-on-write before the union changes the target array.
                            if (widgetContainer2.shared) {
                                final boolean[] bits6 = new boolean[256];
                                System.arraycopy(bits4, 0, bits6, 0, 256);
                                widgetContainer2.bits = (bits4 = bits6);
                                widgetContainer2.shared = false;
                            }
                            added = CharClass.unionBits(bits4, bits3, 0, b);
                        }
                    }
                    else if (b) {
                        final boolean[] bits7 = widgetContainer2.bits;
                        if (bits7 != null) {
                            int j = 0;
                            for (int k = 0; k <= 255; ++k) {
                                if (bits7[k]) {
                                    ++j;
                                }
                            }
                            added = 256 - j;
                        }
                        widgetContainer2.full = true;
                        widgetContainer2.bits = null;
                        widgetContainer2.shared = false;
                    }
                    else {
                        added = 0;
                    }
                }
                n += added;
            }
        }
        return n;
    }
    
    /**
     * Removes array2's entries from the containers in array, index by index, and returns the
     * change in the number of values held, so removals count negative. Absent or empty target
     * containers are skipped.
     */
    static final int subtract(final CharBlock[] array, final CharBlock[] array2, final boolean b) {
        int i = 0;
        int n = 0;
        while (i <= 255) {
            final CharBlock widgetContainer = array[i];
            if (widgetContainer != null) {
                final boolean full = widgetContainer.full;
                // Empty targets are skipped, since nothing can be removed from them.
                if (full || widgetContainer.bits != null) {
                    final CharBlock widgetContainer2 = array2[i];
                    if (widgetContainer2 == null) {
                        // With b an absent source counts as full, so the target is emptied; the
                        // change is -256 for a full target or minus its set count, e.g. -3 for
                        // three values.
                        if (b) {
                            if (full) {
                                n -= 256;
                            }
                            else {
                                final boolean[] bits = widgetContainer.bits;
                                int count = 0;
                                for (int j = 0; j <= 255; ++j) {
                                    if (bits[j]) {
                                        ++count;
                                    }
                                }
                                n -= count;
                            }
                            widgetContainer.full = false;
                            widgetContainer.bits = null;
                            widgetContainer.shared = false;
                        }
                    }
                    else {
                        // Change used when a full target is emptied; partial targets replace it
                        // with minus their set count.
                        int n2 = -256;
                        if (widgetContainer2.full) {
                            // A full source removes everything unless b complements it to empty,
                            // which removes nothing.
                            if (!b) {
                                if (!full) {
                                    final boolean[] bits = widgetContainer.bits;
                                    n2 = 0;
                                    for (int j = 0; j <= 255; ++j) {
                                        if (bits[j]) {
                                            --n2;
                                        }
                                    }
                                }
                                widgetContainer.full = false;
                                widgetContainer.bits = null;
                                widgetContainer.shared = false;
                            }
                            else {
                                n2 = 0;
                            }
                        }
                        else {
                            final boolean[] bits2 = widgetContainer2.bits;
                            if (bits2 != null) {
                                // A full target has no array to edit, so one is filled from
                                // FULL_SET, reusing any array it already holds, and the source is
                                // removed from it; the target then keeps a private partial array.
                                if (full) {
                                    boolean[] bits3;
                                    if ((bits3 = widgetContainer.bits) == null) {
                                        bits3 = new boolean[256];
                                    }
                                    System.arraycopy(CharBlock.FULL_SET, 0, bits3, 0, 256);
                                    n2 = CharClass.subtractBits(bits3, bits2, 0, b);
                                    widgetContainer.full = false;
                                    widgetContainer.shared = false;
                                    widgetContainer.bits = bits3;
                                }
                                else {
                                    boolean[] bits4;
                                    // Copy-on-write before subtractBits changes the target array.
                                    if (widgetContainer.shared) {
                                        bits4 = new boolean[256];
                                        System.arraycopy(widgetContainer.bits, 0, bits4, 0, 256);
                                        widgetContainer.bits = bits4;
                                        widgetContainer.shared = false;
                                    }
                                    else {
                                        bits4 = widgetContainer.bits;
                                    }
                                    n2 = CharClass.subtractBits(bits4, bits2, 0, b);
                                }
                            }
                            else if (b) {
                                if (!full) {
                                    final boolean[] bits6 = widgetContainer.bits;
                                    n2 = 0;
                                    for (int k = 0; k <= 255; ++k) {
                                        if (bits6[k]) {
                                            --n2;
                                        }
                                    }
                                }
                                widgetContainer.full = false;
                                widgetContainer.bits = null;
                                widgetContainer.shared = false;
                            }
                            else {
                                n2 = 0;
                            }
                        }
                        n += n2;
                    }
                }
            }
            ++i;
        }
        return n;
    }
    
    /**
     * Maps each block to a readable array: FULL_SET for full blocks, the block's own array
     * otherwise, and null for absent blocks or blocks with no array. Nothing is copied, so the
     * entries are the same arrays the blocks hold.
     */
    static final boolean[][] toBitSets(final CharBlock[] array) {
        final int length = array.length;
        final boolean[][] array2 = new boolean[length][];
        for (int i = 0; i < length; ++i) {
            final CharBlock widgetContainer = array[i];
            if (widgetContainer != null) {
                if (widgetContainer.full) {
                    array2[i] = CharBlock.FULL_SET;
                }
                else {
                    array2[i] = widgetContainer.bits;
                }
            }
        }
        return array2;
    }
}
