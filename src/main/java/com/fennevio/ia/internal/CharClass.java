/*
 * Builds a set of UTF-16 chars for a pattern term and counts members as they are added. A small
 * set uses a 256-entry boolean array for chars below 256. A char at or above 256, or any category
 * add, switches the set for good to 256 blocks of 256 chars each, and the old array becomes block
 * 0. union and subtract merge two sets, and they promote both sets to blocks unless both are small
 * and inverse is false. applyTo then copies the chosen form, the inversion flag and the effective
 * size into a CodeNode.
 */
package com.fennevio.ia.internal;

import java.lang.reflect.Array;

final class CharClass {
    /**
     * Indexed first by Character.getType value, then by the high byte of the char; filled once in
     * the static block.
     */
    private static final CharBlock[][] CATEGORY_BLOCKS;
    private static final boolean[] EMPTY_BITS;
    /**
     * Chars added by addRange and addCategory; union and subtract only return their change and
     * leave count alone.
     */
    int count;
    boolean[] bits;
    CharBlock[] blocks;
    boolean positive = true;
    boolean large = false;

    static final void applyTo(CharClass charClass, CodeNode term) {
        if (charClass.large) {
            term.type = 2;
            term.blockData = CharBlock.toBitSets(charClass.blocks);
        } else {
            term.type = 1;
            boolean[] bits = charClass.bits;
            if (bits == null) {
                // A shared all-false array stands in when no char below 256 was ever added.
                bits = EMPTY_BITS;
            }

            term.bits = bits;
        }

        term.inverse = !charClass.positive;
        // An inverted class covers the remaining chars of the 16-bit range
        int weight;
        // Example: a negated class holding 26 letters gets weight 65536 - 26 = 65510.
        if (charClass.positive) {
            weight = charClass.count;
        } else {
            weight = 65536 - charClass.count;
        }

        term.weight = weight;
    }

    /**
     * Idempotent switch to block form; after it, addRange, union, subtract, applyTo and toString
     * all use blocks and no longer read bits.
     */
    private final void enableBlocks() {
        if (!this.large) {
            CharBlock[] blocks = new CharBlock[256];
            boolean[] bits = this.bits;
            if (bits != null) {
                blocks[0] = new CharBlock(bits);
            }

            this.blocks = blocks;
            this.large = true;
        }

    }

    /**
     * Unicode mode adds the uppercase, lowercase, titlecase and other-letter categories, decimal
     * digits and underscore; otherwise it adds only ASCII letters, digits and underscore.
     */
    final void addWordChars(boolean unicode) {
        if (unicode) {
            this.addCategory(1);
            this.addCategory(2);
            this.addCategory(3);
            this.addCategory(5);
            this.addCategory(9);
            this.addRange('_', '_');
        } else {
            this.addRange('a', 'z');
            this.addRange('A', 'Z');
            this.addRange('0', '9');
            this.addRange('_', '_');
        }

    }

    /**
     * Unicode mode adds the space, paragraph and line separator categories; ASCII mode adds only
     * space, CR, LF, tab and form feed.
     */
    final void addSpaceChars(boolean unicode) {
        if (unicode) {
            this.addCategory(12);
            this.addCategory(14);
            this.addCategory(13);
        } else {
            this.addRange(' ', ' ');
            this.addRange('\r', '\r');
            this.addRange('\n', '\n');
            this.addRange('\t', '\t');
            this.addRange('\f', '\f');
        }

    }

    /**
     * Always promotes to blocks because category blocks span the whole char range; merge returns
     * how many chars were new.
     */
    final void addCategory(int category) {
        if (!this.large) {
            this.enableBlocks();
        }

        CharBlock[] categoryBlocks = CATEGORY_BLOCKS[category];
        this.count += CharBlock.merge(this.blocks, categoryBlocks, 0, false);
    }

    /**
     * Each char is added as a one-char range, so a char repeated in the string is counted once.
     */
    final void addChars(String chars) {
        for(int i = chars.length() - 1; i >= 0; --i) {
            char ch = chars.charAt(i);
            this.addRange(ch, ch);
        }

    }

    final void addRange(char from, char to) {
        int ch = from;
        // The bit path is taken only while the whole range is below 256. Example:
        // addRange('a','z') on an empty set marks 26 slots and adds 26 to count, and a second
        // identical call adds 0.
        if (to < 256 && !this.large) {
            boolean[] bits = this.bits;
            if (bits == null) {
                bits = new boolean[256];
                this.bits = bits;
            }

            int added;
            for(added = 0; ch <= to; ++ch) {
                if (!bits[ch]) {
                    ++added;
                    bits[ch] = true;
                }
            }

            this.count += added;
        } else {
            if (!this.large) {
                this.enableBlocks();
            }

            CharBlock[] blocks = this.blocks;

            int added;
            for(added = 0; ch <= to; ++ch) {
                int blockIndex = ch >> 8 & 255;
                CharBlock block = blocks[blockIndex];
                if (block == null) {
                    block = new CharBlock();
                    blocks[blockIndex] = block;
                }

                if (block.add(ch & 255)) {
                    ++added;
                }
            }

            this.count += added;
        }
    }

    /**
     * Adds other's chars, or with inverse the chars other lacks, to target and returns how many
     * were new. The block path also promotes other, which changes its representation.
     */
    static final int union(CharClass target, CharClass other, boolean inverse) {
        int added;
        if (!target.large && !other.large && !inverse) {
            added = 0;
            // A small other with no array is empty, so nothing is added.
            if (other.bits != null) {
                boolean[] bits = target.bits;
                if (bits == null) {
                    bits = new boolean[256];
                    target.bits = bits;
                }

                added = unionBits(bits, other.bits, 0, false);
            }
        } else {
            if (!target.large) {
                target.enableBlocks();
            }

            if (!other.large) {
                other.enableBlocks();
            }

            added = CharBlock.merge(target.blocks, other.blocks, 0, inverse);
        }

        return added;
    }

    /**
     * Removes other's chars, or with inverse the chars other lacks, from target; the bit path
     * returns minus the number removed.
     */
    static final int subtract(CharClass target, CharClass other, boolean inverse) {
        int change;
        if (!target.large && !other.large && !inverse) {
            change = 0;
            boolean[] bits = other.bits;
            // If either array is missing, the fast path has nothing to remove, so change stays 0.
            if (bits != null) {
                bits = target.bits;
                if (bits != null) {
                    change = subtractBits(bits, other.bits, 0, false);
                }
            }
        } else {
            if (!target.large) {
                target.enableBlocks();
            }

            if (!other.large) {
                other.enableBlocks();
            }

            change = CharBlock.subtract(target.blocks, other.blocks, inverse);
        }

        return change;
    }

    static final int unionBits(boolean[] target, boolean[] other, int start, boolean inverse) {
        int index = start;

        int added;
        for(added = 0; index <= 255; ++index) {
            // The XOR with inverse selects the chars absent from other when inverse is true.
            if (!target[index] && other[index] ^ inverse) {
                ++added;
                target[index] = true;
            }
        }

        return added;
    }

    static final int subtractBits(boolean[] target, boolean[] other, int start, boolean inverse) {
        int index = start;

        // Returns the negative number of removed chars
        int change;
        for(change = 0; index <= 255; ++index) {
            if (target[index] && other[index] ^ inverse) {
                --change;
                target[index] = false;
            }
        }

        return change;
    }

    /**
     * Renders an optional ^, the member list and the effective size in parentheses; a negated
     * 26-char class ends in (65510).
     */
    @Override
    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        if (!this.positive) {
            buffer.append('^');
        }

        if (this.large) {
            buffer.append(CharSetFormatter.formatBlocks(CharBlock.toBitSets(this.blocks)));
        } else {
            boolean[] bits = this.bits;
            if (bits != null) {
                buffer.append(CharSetFormatter.formatBits(bits));
            }
        }

        buffer.append('(');
        buffer.append(this.positive ? this.count : 65536 - this.count);
        buffer.append(')');
        return buffer.toString();
    }

    static {
        // 32 rows cover every value Character.getType returns; blocks are created only on demand,
        // so unused ones stay null.
        int[] dimensions = new int[]{32, 256};
        CATEGORY_BLOCKS = (CharBlock[][])Array.newInstance(CharBlock.class, dimensions);

        // Sort every char into blocks by its Unicode general category
        for(int ch = 0; ch <= '\uffff'; ++ch) {
            int category = Character.getType((char)ch);
            int blockIndex = ch >> 8 & 255;
            CharBlock[] categoryBlocks = CATEGORY_BLOCKS[category];
            CharBlock block = categoryBlocks[blockIndex];
            if (block == null) {
                block = new CharBlock();
                categoryBlocks[blockIndex] = block;
            }

            block.add(ch & 255);
        }

        boolean[] emptyBits = new boolean[256];
        EMPTY_BITS = emptyBits;
    }
}
