/*
 * Linked node whose one atomic int packs a pointer count and a count of cleaned slots. The node
 * counts as removed once that whole value equals maxSlots(), which needs a zero pointer count, and
 * the node is not the tail.
 */
package com.fennevio.ia.internal;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class RefCountedNode<S extends RefCountedNode<S>> extends LinkedNode<S> implements RemovableNode {
    public static final AtomicIntegerFieldUpdater UPDATER = AtomicIntegerFieldUpdater.newUpdater(RefCountedNode.class, "cleanedAndPointers$volatile");
    public final long id;
    // upper 16 bits count pointers, the lower bits count cleaned slots
    private volatile int cleanedAndPointers$volatile;

    public abstract void cleanup(int i, SlotContext context);

    public abstract int maxSlots();

    public RefCountedNode(long j, S s, int i) {
        super(s);
        this.id = j;
        // Starts with i pointers and no cleaned slots; for i = 1 the value is 65536.
        this.cleanedAndPointers$volatile = i << 16;
    }

    @Override
    public final boolean isRemoved() {
        return UPDATER.get(this) == maxSlots() && !isTail();
    }

    /**
     * The CAS loop adds one pointer (65536) unless the node is already removed. It retries when
     * another thread changed the value in between.
     */
    public final boolean tryAcquire() {
        int i;
        do {
            i = UPDATER.get(this);
            if (i == maxSlots() && !isTail()) {
                return false;
            }
        } while (!UPDATER.compareAndSet(this, i, i + 65536));
        return true;
    }

    public final void release() {
        // Each call counts one cleaned slot. The call that makes the value reach exactly
        // maxSlots(), which means no pointers are held, unlinks the node.
        if (UPDATER.incrementAndGet(this) == maxSlots()) {
            remove();
        }
    }

    public static final AtomicIntegerFieldUpdater updater() {
        return UPDATER;
    }
}
