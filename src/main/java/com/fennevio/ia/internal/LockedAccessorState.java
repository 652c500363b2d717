package com.fennevio.ia.internal;

import androidx.paging.AccessorState;
import androidx.paging.LoadStates;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Guards an {@link AccessorState} with a lock and publishes its load states after each access.
 *
 * @param <Key> Type of the key used by the {@link AccessorState}.
 * @param <Value> Type of the data used by the {@link AccessorState}.
 */
public final class LockedAccessorState<Key, Value> {
    private final ReentrantLock lock = new ReentrantLock();
    public final MutableState<LoadStates> loadStates = StateFactory.create(LoadStates.Companion.getIDLE());
    private final AccessorState<Key, Value> accessorState = new AccessorState<>();

    /**
     * Runs the block under the lock, then recomputes and publishes the load states before
     * unlocking.
     */
    public final <R> R withAccessor(Block<? super AccessorState<Key, Value>, ? extends R> block) {
        ReentrantLock reentrantLock = lock;
        try {
            reentrantLock.lock();
            R invoke = block.invoke(accessorState);
            // Published while still holding the lock, so concurrent calls publish in the order
            // they ran.
            loadStates.setValue(accessorState.computeLoadStates());
            reentrantLock.unlock();
            return invoke;
        } catch (Throwable throwable) {
            // If the block throws, the load states are not updated. The lock is still released and
            // the throwable rethrown.
            reentrantLock.unlock();
            throw throwable;
        }
    }
}
