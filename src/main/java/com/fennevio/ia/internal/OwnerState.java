/*
 * Supplies a shared NO_OWNER symbol from kotlinx coroutines and creates unlocked coroutine Mutex
 * instances. The static block builds a second symbol that is not kept.
 */
package com.fennevio.ia.internal;

import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexImpl;

public final class OwnerState {
    private static final Symbol NO_OWNER_HOLDER = new Symbol("NO_OWNER");

    static {
        new Symbol("ALREADY_LOCKED_BY_OWNER");
    }

    public static final Symbol noOwner() {
        return NO_OWNER_HOLDER;
    }

    public static Mutex createContextual() {
        return (Mutex) new MutexImpl(false);
    }
}
