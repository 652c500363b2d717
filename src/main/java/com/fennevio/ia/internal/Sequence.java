/*
 * A lazy, read-only Kotlin sequence whose first element comes from the producer and each later
 * element from applying the transformer to the previous one; a null result ends it. Each iterator
 * call builds a fresh GeneratorIterator, so the producer runs again for every iteration. hasNext
 * and next share calcNext, which computes at most one element ahead and records progress in
 * nextState.
 */
package com.fennevio.ia.internal;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

final class Sequence<T> implements kotlin.sequences.Sequence<T> {
   private final Function0<T> producer;
   private final Function1<T, T> transformer;

   public Sequence(Function0<? extends T> producer, Function1<? super T, ? extends T> transformer) {
      Intrinsics.checkNotNull(producer, "");
      Intrinsics.checkNotNull(transformer, "");
      this.producer = (Function0<T>) producer;
      this.transformer = (Function1<T, T>) transformer;
   }

   /**
    * These static accessors let the local iterator class read the private producer and
    * transformer.
    */
   public static final Function1 access$getTransformer$p(Sequence sequence) {
      return sequence.transformer;
   }

   public static final Function0 access$getProducer$p(Sequence sequence) {
      return sequence.producer;
   }

   @Override
   public final Iterator<T> iterator() {
      final class GeneratorIterator implements Iterator<T>, KMappedMarker {
         private T nextItem;
         private Sequence<T> sequence;
         // -2: not started, -1: item consumed, 0: exhausted, 1: item ready
         private int nextState;

         GeneratorIterator(Sequence<T> sequence) {
            this.sequence = sequence;
            this.nextState = -2;
         }

         /**
          * In state -2 the producer supplies the item; in any other state the last item goes
          * through the transformer. With producer 1 and transformer x -> x < 3 ? x + 1 : null, the
          * items are 1, 2, 3, then state 0.
          */
         private final void calcNext() {
            Object item;
            if (nextState == -2) {
               item = Sequence.access$getProducer$p(sequence).invoke();
            } else {
               Function1 transformer = Sequence.access$getTransformer$p(sequence);
               T current = nextItem;
               Intrinsics.checkNotNull(current);
               item = transformer.invoke(current);
            }
            nextItem = (T) item;
            nextState = item == null ? 0 : 1;
         }

         @Override
         public final T next() {
            // A new item is computed only when none exists yet or the last one was consumed, so
            // repeated hasNext calls never skip elements.
            if (nextState < 0) {
               calcNext();
            }
            if (nextState == 0) {
               throw new NoSuchElementException();
            }
            T item = nextItem;
            Intrinsics.checkNotNull(item, "");
            // Marking the item consumed makes the following call compute its successor.
            nextState = -1;
            return item;
         }

         @Override
         public final boolean hasNext() {
            if (nextState < 0) {
               calcNext();
            }
            return nextState == 1;
         }

         @Override
         public final void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
         }
      }
      return (Iterator) new GeneratorIterator(this);
   }
}
