package com.fennevio.ia.internal;

import android.os.IInterface;

/**
 * Binder callback interface.
 */
public interface OverflowMenuCallback extends IInterface {
    /**
     * Delivers the given data to the callback.
     *
     * @param data {@link CallbackData} data passed to the callback.
     */
    void onOverflowMenuChanged(CallbackData data);
}
