/*
 * Caches one alpha per Throwable subclass in a shared WeakHashMap, creating it with
 * isImportantConversation.read on first request. Lookups take the read lock; a miss takes the
 * write lock, checks again and stores the new value. The weak keys let an entry go once its class
 * is no longer strongly reachable.
 */
package com.fennevio.ia.internal;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

final class getChannelId extends getImportance {
    public static final getChannelId INSTANCE = new getChannelId();
    private static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private static final WeakHashMap<Class<? extends Throwable>, alpha<Throwable, Throwable>> cache = new WeakHashMap();

    private getChannelId() {
    }

    @Override
    public final alpha<Throwable, Throwable> Api34Impl(Class<? extends Throwable> type) {
        ReentrantReadWriteLock reentrantReadWriteLock = lock;
        ReentrantReadWriteLock.ReadLock readLock = reentrantReadWriteLock.readLock();
        readLock.lock();
        alpha<Throwable, Throwable> found;
        try {
            found = cache.get(type);
        }
        finally {
            readLock.unlock();
        }
        if (found != null) {
            return found;
        }
        // Release the read locks held by this thread so the write lock can be taken.
        ReentrantReadWriteLock.ReadLock readLock2 = reentrantReadWriteLock.readLock();
        // ReentrantReadWriteLock cannot upgrade a read lock to a write lock, so waiting for it
        // while holding reads would block forever; a thread already owning the write lock drops
        // nothing.
        int readHoldCount = reentrantReadWriteLock.getWriteHoldCount() == 0 ? reentrantReadWriteLock.getReadHoldCount() : 0;
        for (int i = 0; i < readHoldCount; ++i) {
            readLock2.unlock();
        }
        ReentrantReadWriteLock.WriteLock writeLock = reentrantReadWriteLock.writeLock();
        writeLock.lock();
        alpha<Throwable, Throwable> result;
        try {
            Map<Class<? extends Throwable>, alpha<Throwable, Throwable>> map = cache;
            // Another thread may have filled the entry between releasing the read lock and taking
            // the write lock.
            alpha<Throwable, Throwable> cached = map.get(type);
            if (cached != null) {
                return cached;
            }
            alpha<Throwable, Throwable> localCtor = isImportantConversation.read(type);
            map.put(type, localCtor);
            result = localCtor;
        }
        finally {
            // Read holds are restored before the write lock is released, a downgrade this lock
            // allows, so callers keep the locks they came in with; this also runs on the early
            // return.
            for (int i = 0; i < readHoldCount; ++i) {
                readLock2.lock();
            }
            writeLock.unlock();
        }
        return result;
    }
}
