package com.fennevio.ia.internal;

/**
 * A store database whose content lasts only timeout milliseconds; SecureStore.configure sets it
 * from the "timeout" setting.
 */
public abstract class TimedStoreDatabase implements StoreDatabase {
    public long timeout;
}
