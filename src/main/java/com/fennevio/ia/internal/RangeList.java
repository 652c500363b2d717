/*
 * Singly linked list of code ranges, each with start, end and value labels, a type and a name. A
 * span can be cut out of the list, and the list can be written as a count followed by four shorts
 * per entry.
 */
package com.fennevio.ia.internal;

import org.objectweb.asm.ByteVector;
import org.objectweb.asm.Label;

final class RangeList {

    final Label start;

    final Label end;

    final Label value;

    private int type;

    final String label;

    RangeList next;

    RangeList(
            final Label start,
            final Label end,
            final Label value,
            final int type,
            final String label
    ) {
        this.start = start;
        this.end = end;
        this.value = value;
        this.type = type;
        this.label = label;
    }

    private RangeList(final RangeList old, final Label from, final Label to) {
        this(from, to, old.value, old.type, old.label);
        this.next = old.next;
    }

    /**
     * Removes the span from to to, where a null to means up to the end, from every range and
     * returns the new head. The tail is processed first. Each node is then kept, dropped, trimmed
     * at one end or split in two. For example, cutting 20..30 out of 10..50 leaves 10..20 followed
     * by 30..50.
     */
    static RangeList insert(final RangeList range, final Label from, final Label to) {
        if (range == null) {
            return null;
        }
        range.next =
                insert(range.next, from, to);

        final int start = range.start.getOffset(), last = range.end.getOffset();
        final int nfrom = from.getOffset(), nto = to == null ? Integer.MAX_VALUE : to.getOffset();
        if (nfrom >= last || nto <= start) return range;

        if (nfrom <= start) {
            if (nto >= last) {
                return range.next;
            } else {
                return new RangeList(range, to, range.end);
            }
        } else if (nto >= last) {
            return new RangeList(range, range.start, from);
        } else {
            // The split case links the tail piece here, and the private constructor copies that
            // link into the head piece returned below.
            range.next = new RangeList(range, to, range.end);
            return new RangeList(range, range.start, from);
        }
    }

    /**
     * Counts the nodes first, because the count must precede the entries. Every label must already
     * have a resolved offset.
     */
    static void writeTo(RangeList range, final ByteVector out) {
        int size = 0;
        RangeList i = range;
        while (i != null) {
            ++size;
            i = i.next;
        }
        out.putShort(size);
        while (range != null) {
            out.putShort(range.start.getOffset())
                    .putShort(range.end.getOffset())
                    .putShort(range.value.getOffset())
                    .putShort(range.type);
            range = range.next;
        }
    }
}
