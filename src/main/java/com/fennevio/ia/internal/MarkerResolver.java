/*
 * Base class whose resolve returns null for any input unless a subclass overrides it.
 */
package com.fennevio.ia.internal;

import androidx.annotation.NonNull;

public abstract class MarkerResolver {

    public MarkerType resolve(NonNull nonNull, MarkerType marker) {
        return null;
    }
}
