/*
 * Node in a doubly linked chain (next and previous) holding pending per-index updates in two
 * lists: marks carry a primary and secondary value for a measure slot, entries carry one int for a
 * value slot. write applies both lists to caller arrays by index and empties them; reset clears a
 * run of nodes and detaches the rest of the chain.
 */
package com.fennevio.ia.internal;

public final class applyToWidget {

    public Entry entries;

    public PendingUpdate update;

    public int offset;

    public Entry freeEntries;

    public Mark freeMarks;

    public Mark marks;

    public boolean dirty;

    public int level;

    public applyToWidget next;

    public applyToWidget previous;

    public int length;

    public static final class Entry {
        public int value;
        public Entry next;
        public Entry previous;
        public int index;

        private Entry() {
        }

        public Entry(byte b) {
            this();
        }
    }

    public static final class Mark {
        public int primaryValue;
        public int index;
        public Mark next;
        public Mark previous;
        public int secondaryValue;

        private Mark() {
        }

        public Mark(byte b) {
            this();
        }
    }

    /** Copies the pending marks and entries into the given arrays and clears them. */
    public static final void write(applyToWidget widget, BasicMeasureMeasure[] measures, int[] values) {
        for (Mark mark = widget.marks; mark != null; mark = mark.next) {
            // mark.index must be a valid index into measures and that slot non-null, or this
            // throws.
            BasicMeasureMeasure measure = measures[mark.index];
            measure.primaryValue = mark.primaryValue;
            measure.secondaryValue = mark.secondaryValue;
        }
        for (Entry entry = widget.entries; entry != null; entry = entry.next) {
            // Entries are applied in chain order, so when two share an index the later one wins.
            values[entry.index] = entry.value;
        }
        widget.marks = null;
        widget.entries = null;
        widget.dirty = false;
    }

    /** Clears this node and the next {@code count} nodes, then cuts the chain after the last cleared one. */
    final void reset(int count) {
        applyToWidget widget = this;
        applyToWidget next;
        while (true) {
            widget.update = null;
            widget.level = 0;
            widget.offset = 0;
            widget.length = 0;
            widget.marks = null;
            widget.entries = null;
            widget.dirty = false;
            next = widget.next;
            // If the chain ends before count runs out, nothing is detached.
            if (next == null) {
                return;
            }
            if (count <= 0) {
                break;
            }
            count--;
            widget = next;
        }
        // Example: count 1 clears this node and the next, then unlinks the third from the second
        // both ways; count 0 or less clears only this node.
        widget.next = null;
        next.previous = null;
    }
}
