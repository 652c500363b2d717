/*
 * Record of a segment's index, count, length and padding. span is length plus padding, so length
 * 10 with padding 2 gives 12.
 */
package com.fennevio.ia.internal;

final class Segment {
    final int count;
    final int index;
    final int length;
    final int padding;
    final int span;

    Segment(int i, int i2, int i3, int i4) {
        this.index = i;
        this.count = i4;
        this.length = i2;
        this.padding = i3;
        this.span = i2 + i3;
    }
}
