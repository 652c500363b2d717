/*
 * Holds class-file attributes as a type name plus raw bytes, chained through next, and serializes
 * them. A chain is sized by computeSize, which also registers each type name in the constant pool.
 * putAttributes then writes each attribute as a name index, a 4-byte length and the content. The
 * static pair computeFlagAttributesSize and putFlagAttributes handle the Synthetic, Signature and
 * Deprecated attributes derived from access flags, and must get the same arguments so the size
 * matches the bytes written. AttributeList gathers chains into one array, dropping repeated types.
 */
package com.fennevio.ia.internal;

public final class ClassAttribute {
    public final String type;
    private byte[] content;
    ClassAttribute next = null;

    // Collects attributes from linked chains, keeping only the first one of each type.
    static final class AttributeList {
        int size = 0;
        ClassAttribute[] data = new ClassAttribute[6];

        AttributeList() {
        }

        /**
         * Walks the chain and scans the stored entries for an equal type; only when the scan
         * reaches size is the attribute appended, so the earliest attribute of each type wins.
         */
        final void addAll(ClassAttribute attribute) {
            int count;
            while (attribute != null) {
                int index = 0;
                while (true) {
                    count = this.size;
                    if (index >= count) {
                        break;
                    }
                    if (this.data[index].type.equals(attribute.type)) {
                        break;
                    } else {
                        index++;
                    }
                }
                if (index >= count) {
                    ClassAttribute[] current = this.data;
                    // The array grows by 6 slots when full, so a seventh distinct type turns the
                    // 6-slot array into a 12-slot one.
                    if (count >= current.length) {
                        ClassAttribute[] grown = new ClassAttribute[current.length + 6];
                        System.arraycopy(current, 0, grown, 0, count);
                        this.data = grown;
                    }
                    this.data[this.size] = attribute;
                    this.size++;
                }
                attribute = attribute.next;
            }
        }
    }

    protected ClassAttribute(String type) {
        this.type = type;
    }

    /**
     * Returns a new, unlinked attribute of the same type whose content is a copy of length bytes
     * taken from reader.bytes starting at offset.
     */
    protected final ClassAttribute readContent(ClassBytes reader, int offset, int length) {
        ClassAttribute attribute = new ClassAttribute(this.type);
        attribute.content = new byte[length];
        System.arraycopy(reader.bytes, offset, attribute.content, 0, length);
        return attribute;
    }

    // The synthetic flag is stored as an attribute only for major versions below 49.
    static int computeFlagAttributesSize(ConstantPool pool, int accessFlags, int signatureIndex) {
        // Each attribute costs a 6-byte header (2-byte name index, 4-byte length); Synthetic and
        // Deprecated have no body and Signature adds a 2-byte index, so all three together give 6
        // + 8 + 6 = 20.
        int size = 0;
        if ((accessFlags & 4096) != 0 && pool.majorVersion < 49) {
            pool.addUtf8("Synthetic");
            size = 0 + 6;
        }
        if (signatureIndex != 0) {
            pool.addUtf8("Signature");
            size += 8;
        }
        if ((131072 & accessFlags) != 0) {
            pool.addUtf8("Deprecated");
            return size + 6;
        }
        return size;
    }

    static void putFlagAttributes(ConstantPool pool, int accessFlags, int signatureIndex, ByteSequence output) {
        if ((accessFlags & 4096) != 0 && pool.majorVersion < 49) {
            output.putShort(pool.addUtf8("Synthetic")).putInt(0);
        }
        if (signatureIndex != 0) {
            output.putShort(pool.addUtf8("Signature")).putInt(2).putShort(signatureIndex);
        }
        if ((131072 & accessFlags) != 0) {
            output.putShort(pool.addUtf8("Deprecated")).putInt(0);
        }
    }

    final int computeSize(ConstantPool pool) {
        int size = 0;
        for (ClassAttribute attribute = this; attribute != null; attribute = attribute.next) {
            pool.addUtf8(attribute.type);
            size += new ByteSequence(attribute.content).length + 6;
        }
        return size;
    }

    final void putAttributes(ConstantPool pool, ByteSequence output) {
        for (ClassAttribute attribute = this; attribute != null; attribute = attribute.next) {
            ByteSequence contentBytes = new ByteSequence(attribute.content);
            output.putShort(pool.addUtf8(attribute.type)).putInt(contentBytes.length);
            output.putBytes(contentBytes.data, 0, contentBytes.length);
        }
    }
}
