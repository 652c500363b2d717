package com.fennevio.ia.internal;

/**
 * Singly linked list of code ranges. Each node is [start, end) with a value label, a type and a
 * name.
 */
final class RangeList {

    final CodeLabel start;

    final CodeLabel end;

    final CodeLabel value;

    private int type;

    final String label;

    RangeList next;

    RangeList(
            final CodeLabel start,
            final CodeLabel end,
            final CodeLabel value,
            final int type,
            final String label
    ) {
        this.start = start;
        this.end = end;
        this.value = value;
        this.type = type;
        this.label = label;
    }

    private RangeList(final RangeList old, final CodeLabel from, final CodeLabel to) {
        this(from, to, old.value, old.type, old.label);
        this.next = old.next;
    }

    /**
     * Cuts [from, to) out of every range in the list; a null to means up to the end. Recursion
     * depth equals the list length.
     */
    static RangeList insert(final RangeList range, final CodeLabel from, final CodeLabel to) {
        if (range == null) {
            return null;
        }
        range.next =
                insert(range.next, from, to);

        final int start = range.start.offset, last = range.end.offset;
        final int nfrom = from.offset, nto = to == null ? Integer.MAX_VALUE : to.offset;
        // Ranges are half-open, so one that only touches the cut at an edge stays unchanged.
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
            // Splits the range in two. range.next must be reassigned before the head is built,
            // because the head copies next and must link to the tail [to, end).
            range.next = new RangeList(range, to, range.end);
            return new RangeList(range, range.start, from);
        }
    }

    /**
     * Writes the node count first, then four values per node. Labels must already have resolved
     * offsets.
     */
    static void writeTo(RangeList range, final ByteWriter out) {
        int size = 0;
        RangeList i = range;
        while (i != null) {
            ++size;
            i = i.next;
        }
        out.put(size);
        while (range != null) {
            out.put(range.start.offset)
                    .put(range.end.offset)
                    .put(range.value.offset)
                    .put(range.type);
            range = range.next;
        }
    }
}
