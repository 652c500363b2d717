package com.fennevio.ia.internal;

import android.os.Parcelable;

import java.io.Serializable;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

@Deprecated
public abstract class LegacyApiRegistry {
    /**
     * A weak-keyed set, so entries do not keep their objects alive.
     */
    private static final Set registry = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Joins the older callback and listener contracts into one type.
     */
    @Deprecated
    public interface LegacyCallbacks
            extends
            CallbackContract,
            ConnectionCallback,
            SuspensionCallback,
            Parcelable,
            Serializable,
            FailureListener,
            StateListener,
            LifecycleCallback {
    }

    @Deprecated
    public interface LegacyListener extends ListenerContract {
    }
}
