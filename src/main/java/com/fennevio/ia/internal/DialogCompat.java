/*
 * Lock-guarded pool of slots of type S with an optional observer of how many are in use. acquire
 * grows the slot array by doubling when full, then scans circularly from the last stopping point,
 * creating slots lazily, until one accepts tryAcquire. release frees a slot, resumes the
 * resumables it hands back, and updates the observer. Subclasses supply the array and slot
 * factories.
 */
package com.fennevio.ia.internal;

import java.util.Arrays;

public abstract class DialogCompat<S extends PoolSlot<?>>
{
    /**
     * Number of slots currently acquired; changed only under the object's lock.
     */
    private int count;
    private NotificationChannelCompat observers;
    private S[] items;
    /**
     * Index where the next acquire starts its circular scan.
     */
    private int next;
    
    public static final int getCount(final DialogCompat<?> dialogCompat) {
        return dialogCompat.count;
    }
    
    public static final PoolSlot[] getItems(final DialogCompat<?> dialogCompat) {
        return dialogCompat.items;
    }
    
    protected final S[] getItemArray() {
        return this.items;
    }
    
    protected final int getItemCount() {
        return this.count;
    }
    
    /**
     * Created lazily with the count at that moment; after that, acquire and release report changes
     * through adjust(+1) and adjust(-1).
     */
    public final ComponentActivityExtraData<Integer> getObservable() {
        NotificationChannelCompat observers;
        synchronized (this) {
            observers = this.observers;
            if (observers == null) {
                observers = new NotificationChannelCompat(this.count);
                this.observers = observers;
            }
        }
        return (ComponentActivityExtraData)observers;
    }
    
    /**
     * With 4 slots all in use, the array is copied to length 8 before scanning, so the scan starts
     * with unused positions available.
     */
    public final S acquire() {
        PoolSlot slot;
        NotificationChannelCompat observers;
        synchronized (this) {
            PoolSlot[] array = this.items;
            if (array == null) {
                array = this.createArray();
                this.items = (S[])array;
            }
            else if (this.count >= array.length) {
                // All slots are in use: double the capacity
                final Object[] copy = Arrays.copyOf(array, array.length << 1);
                Checks.checkNotNullExpressionValue(copy, "");
                this.items = (S[])copy;
                array = (PoolSlot[])copy;
            }
            // Search circularly from the last position for a free slot
            int next = this.next;
            do {
                slot = array[next];
                if (slot == null) {
                    slot = this.createItem();
                    array[next] = slot;
                }
                ++next;
                if (next >= array.length) {
                    next = 0;
                }
                Checks.checkNotNull(slot, "");
            } while (!slot.tryAcquire(this));
            this.next = next;
            ++this.count;
            observers = this.observers;
        }
        // The observer is notified after the lock is released, using the reference read while
        // holding it.
        if (observers != null) {
            observers.adjust(1);
        }
        return (S)slot;
    }
    
    public final void release(final S s) {
        NotificationChannelCompat observers;
        Resumable[] resumables;
        synchronized (this) {
            final int remaining = --this.count;
            observers = this.observers;
            // When the last slot is released, the next scan starts again at index 0.
            if (remaining == 0) {
                this.next = 0;
            }
            Checks.checkNotNull(s, "");
            resumables = s.free(this);
        }
        // Resumables returned by free are resumed with VerticalWidgetRun.INSTANCE outside the
        // lock; null entries are skipped.
        for (int length = resumables.length, i = 0; i < length; ++i) {
            final Resumable resumable = resumables[i];
            if (resumable != null) {
                final ResultBox.Companion companion = ResultBox.Companion;
                resumable.resumeWith(ResultBox.of(VerticalWidgetRun.INSTANCE));
            }
        }
        if (observers != null) {
            observers.adjust(-1);
        }
    }
    
    protected abstract S[] createArray();
    
    protected abstract S createItem();
}
