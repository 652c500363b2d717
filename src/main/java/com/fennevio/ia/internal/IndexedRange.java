/*
 * Range with a start and end, a mutable index and a RangePool.
 */
package com.fennevio.ia.internal;

final class IndexedRange extends RangeBase {
   int index;
   final RangePool pool;

   IndexedRange(int start, int end, RangePool pool) {
      super(start, end);
      this.pool = pool;
   }
}
