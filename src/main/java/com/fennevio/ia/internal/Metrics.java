package com.fennevio.ia.internal;

public final class Metrics implements RowObserver {
   RowHolder rowHolder;

   @Override
   public final void onEvent(RowEvent event) {
      // Events arriving while rowHolder is null are dropped.
      RowHolder holder = this.rowHolder;
      if (holder != null) {
         holder.events.add(event);
      }
   }
}
